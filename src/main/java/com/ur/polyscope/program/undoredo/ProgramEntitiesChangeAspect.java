package com.ur.polyscope.program.undoredo;

// Around advice for the methods marked ProgramEntitiesChange, called by hand (no weaver): it hands
// each join point to the interceptor that updates the references the node holds, or proceeds.
import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;

public class ProgramEntitiesChangeAspect {
    private static final ProgramEntitiesChangeAspect INSTANCE = new ProgramEntitiesChangeAspect();
    private static MethodInterceptor interceptor = null;

    public static ProgramEntitiesChangeAspect aspectOf() {
        return INSTANCE;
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

