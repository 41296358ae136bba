package com.ur.polyscope.program.undoredo;

// Around advice for the methods marked ProgramNodeChange, ProgramTreeChange, ProgramNodeRemoveProperty,
// CompoundProgramChange and IgnoreProgramChanges. The code calls it by hand (no weaver): it hands
// each join point to the interceptor that records the change for undo, or proceeds when none is set.
import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;

public class ProgramUndoRedoAspect {
    private static final ProgramUndoRedoAspect INSTANCE = new ProgramUndoRedoAspect();
    private static MethodInterceptor interceptor = null;

    public static ProgramUndoRedoAspect aspectOf() {
        return INSTANCE;
    }

    /** Throws the advised method's own exception, checked or not, as the woven call would. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static void setInterceptor(MethodInterceptor methodInterceptor) {
        interceptor = methodInterceptor;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return InterceptionUtils.intercept(joinPoint, interceptor);
        } catch (Throwable e) {
            throw ProgramUndoRedoAspect.<RuntimeException>rethrow(e);
        }
    }
}

