/*
 * Around advice that sends every execution of a method annotated with
 * gui.program.UpdateReservedName through InterceptionUtils.intercept, using the static
 * MethodInterceptor held in intercepter. That field holds null until setIntercepter is called, and
 * it is read again on each advised call, so a replacement takes effect for all later calls. The
 * static initializer builds the only instance; a failure there is stored, and aspectOf then throws
 * NoAspectBoundException carrying that cause, while hasAspect returns false.
 */
package com.ur.view.polyscope.interception;

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class UpdateReservedNameAspect {
    private static MethodInterceptor intercepter;
    private static Throwable ajc$initFailureCause;
    public static UpdateReservedNameAspect ajc$perSingletonInstance;
    static {
        try {
            UpdateReservedNameAspect.ajc$postClinit();
        } catch (Throwable ex) {
            UpdateReservedNameAspect.ajc$initFailureCause = ex;
        }
    }

    public static void setIntercepter(MethodInterceptor interceptor) {
        intercepter = interceptor;
    }

    /**
     * Any class, any return type and any argument list match, provided the executing method
     * carries the annotation.
     */
    @Around("execution(@gui.program.UpdateReservedName * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint,
                ajc$inlineAccessFieldGet$com_ur_view_polyscope_interception_UpdateReservedNameAspect$com_ur_view_polyscope_interception_UpdateReservedNameAspect$intercepter());
    }

    public static UpdateReservedNameAspect aspectOf() {
        if (UpdateReservedNameAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ur.view.polyscope.interception.UpdateReservedNameAspect", UpdateReservedNameAspect.ajc$initFailureCause);
        }
        return UpdateReservedNameAspect.ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return UpdateReservedNameAspect.ajc$perSingletonInstance != null;
    }

    private static void ajc$postClinit() {
        UpdateReservedNameAspect.ajc$perSingletonInstance = new UpdateReservedNameAspect();
    }

    public static MethodInterceptor ajc$inlineAccessFieldGet$com_ur_view_polyscope_interception_UpdateReservedNameAspect$com_ur_view_polyscope_interception_UpdateReservedNameAspect$intercepter() {
        return intercepter;
    }
}
