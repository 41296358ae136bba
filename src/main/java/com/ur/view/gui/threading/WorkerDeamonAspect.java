/*
 * Connects the WorkerDeamon annotation to a runtime interceptor. An AspectJ around-advice catches
 * every execution of an annotated method and hands it to the statically stored MethodInterceptor
 * through InterceptionUtils.
 */
package com.ur.view.gui.threading;

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * The {@link WorkerDeamonAspect} class enables AOP interception of method calls, based on the {@link WorkerDeamon} annotation.
 * The intercepted calls are passed on to the {@link MethodInterceptor} stored via {@link #setInterceptor(MethodInterceptor)}.
 * 
 */
@Aspect
public class WorkerDeamonAspect
{
    /**
     * This static field is shared by all annotated methods in the JVM. It stays null until
     * setInterceptor is called, so calls made earlier pass null on to InterceptionUtils.
     */
    private static MethodInterceptor interceptor = null;

    /**
     * Sets the interceptor to be used for methods annotated with {@link WorkerDeamon}.
     * 
     * @param aInterceptor
     */
    public static void setInterceptor( MethodInterceptor aInterceptor )
    {
        interceptor = aInterceptor;
    }

    /**
     * Intercepts method calls of methods that have been annotated with the {@link WorkerDeamon} annotation.
     * 
     * @param aProceedingJoinPoint
     * @return
     * @throws Throwable
     */
    @Around( value = "execution(@(com.ur.view.gui.threading.WorkerDeamon) * *.*(..))" )
    public Object aroundAnnotatedMethod( final ProceedingJoinPoint aProceedingJoinPoint ) throws Throwable
    {
        // The pointcut matches any annotated method in any class. The caller receives whatever
        // intercept returns in place of the method's own result.
        return InterceptionUtils.intercept(aProceedingJoinPoint,interceptor);
    }
}
