/*
 * Around advice that sends every execution of a method annotated with
 * com.ur.polyscope.program.undoredo.ProgramTreeChange through InterceptionUtils.intercept,
 * together with one static MethodInterceptor. The interceptor starts as null and is shared by all
 * join points. setInterceptor replaces it for every later call, because the accessor reads the
 * field on each invocation. One instance is created in the static initializer; if that fails, the
 * cause is kept and aspectOf throws NoAspectBoundException carrying it, while hasAspect reports
 * whether the instance exists.
 */
package com.ur.view.polyscope.interception;

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ProgramExecutionStateAspect {
    private static MethodInterceptor interceptor = null;
    private static Throwable ajc$initFailureCause;
    public static ProgramExecutionStateAspect ajc$perSingletonInstance;
    static {
        try {
            ProgramExecutionStateAspect.ajc$postClinit();
        } catch (Throwable ex) {
            ProgramExecutionStateAspect.ajc$initFailureCause = ex;
        }
    }

    public static void setInterceptor(MethodInterceptor methodInterceptor) {
        interceptor = methodInterceptor;
    }

    /**
     * Matches the execution of such a method in any class, with any return type and any argument
     * list.
     */
    @Around("execution(@com.ur.polyscope.program.undoredo.ProgramTreeChange * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint,
                ajc$inlineAccessFieldGet$com_ur_view_polyscope_interception_ProgramExecutionStateAspect$com_ur_view_polyscope_interception_ProgramExecutionStateAspect$interceptor());
    }

    public static ProgramExecutionStateAspect aspectOf() {
        if (ProgramExecutionStateAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ur.view.polyscope.interception.ProgramExecutionStateAspect", ProgramExecutionStateAspect.ajc$initFailureCause);
        }
        return ProgramExecutionStateAspect.ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ProgramExecutionStateAspect.ajc$perSingletonInstance != null;
    }

    private static void ajc$postClinit() {
        ProgramExecutionStateAspect.ajc$perSingletonInstance = new ProgramExecutionStateAspect();
    }

    public static MethodInterceptor ajc$inlineAccessFieldGet$com_ur_view_polyscope_interception_ProgramExecutionStateAspect$com_ur_view_polyscope_interception_ProgramExecutionStateAspect$interceptor() {
        return interceptor;
    }
}
