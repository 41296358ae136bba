package com.ur.polyscope.program.undoredo;

// Around advice for the methods marked ProgramEntitiesChange. The build weaves it into those methods,
// and the first-commit classes in woven form call it themselves (the build leaves them out of its weaving). It
// hands the join point to the interceptor that updates the references the node holds, or proceeds when
// none is set. The singleton follows the first commit's ProgramExecutionStateAspect.

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ProgramEntitiesChangeAspect {
    private static MethodInterceptor interceptor = null;
    private static Throwable ajc$initFailureCause;
    public static ProgramEntitiesChangeAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public static void setInterceptor(MethodInterceptor methodInterceptor) {
        interceptor = methodInterceptor;
    }

    @Around("execution(@com.ur.polyscope.program.undoredo.ProgramEntitiesChange * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return InterceptionUtils.intercept(joinPoint, interceptor);
        } catch (Throwable e) {
            throw ProgramUndoRedoAspect.<RuntimeException>rethrow(e);
        }
    }

    public static ProgramEntitiesChangeAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ProgramEntitiesChangeAspect();
    }
}
