/*
 * Hands an AspectJ join point to an aopalliance MethodInterceptor as a MethodInvocation; without an
 * interceptor the call simply proceeds.
 */
package com.ur.lang;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public final class InterceptionUtils {

    private InterceptionUtils() {
    }

    public static Object intercept(final ProceedingJoinPoint joinPoint, MethodInterceptor interceptor) throws Throwable {
        // With no interceptor, the join point runs directly, so a null interceptor acts as if
        // there were no advice.
        if (interceptor == null) {
            return joinPoint.proceed();
        }
        // The anonymous invocation reads every value from the join point when asked, rather than
        // copying it in advance.
        return interceptor.invoke(new MethodInvocation() {
            public Method getMethod() {
                // The cast requires a method execution join point; a join point whose signature is
                // not a MethodSignature throws ClassCastException here.
                return ((MethodSignature) joinPoint.getSignature()).getMethod();
            }

            public Object[] getArguments() {
                return joinPoint.getArgs();
            }

            // The advised method runs with its original arguments. If the interceptor never calls
            // this, the body is skipped and the interceptor's return value is used instead.
            public Object proceed() throws Throwable {
                return joinPoint.proceed();
            }

            public Object getThis() {
                return joinPoint.getThis();
            }

            // The static part is the same Method that getMethod returns.
            public AccessibleObject getStaticPart() {
                return getMethod();
            }
        });
    }
}
