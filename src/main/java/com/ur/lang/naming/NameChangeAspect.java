/*
 * Around advice for methods annotated with NameChange or IgnoreNameChanges: hands each call to the
 * statically stored MethodInterceptor through InterceptionUtils (the call proceeds unchanged while
 * none is set). Checked exceptions of the advised method pass through unchanged.
 */
package com.ur.lang.naming;

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class NameChangeAspect {

    private static final NameChangeAspect INSTANCE = new NameChangeAspect();
    private static MethodInterceptor interceptor = null;

    public static NameChangeAspect aspectOf() {
        return INSTANCE;
    }

    public static void setInterceptor(MethodInterceptor methodInterceptor) {
        interceptor = methodInterceptor;
    }

    @Around("execution(@com.ur.lang.naming.NameChange * *.*(..)) || execution(@com.ur.lang.naming.IgnoreNameChanges * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return InterceptionUtils.intercept(joinPoint, interceptor);
        } catch (Throwable e) {
            throw NameChangeAspect.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
