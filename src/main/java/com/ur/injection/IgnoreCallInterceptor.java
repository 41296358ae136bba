/*
 * Lets a method that carries the ignore annotation run untouched, and while it runs (on the same
 * thread) lets every intercepted call proceed without the next interceptor. Other calls go on to the
 * next interceptor.
 */
package com.ur.injection;

import com.ur.lang.ClassUtils;

import java.lang.annotation.Annotation;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class IgnoreCallInterceptor extends ChainingInterceptor {

    private final Class<? extends Annotation> ignoreTag;
    private final ThreadLocal<Integer> ignoringDepth = ThreadLocal.withInitial(() -> 0);

    public IgnoreCallInterceptor(Class<? extends Annotation> ignoreTag, MethodInterceptor next) {
        super(next);
        this.ignoreTag = ignoreTag;
    }

    @Override
    protected boolean shouldProcess(MethodInvocation invocation) {
        return ignoringDepth.get() > 0 || ClassUtils.hasAnnotation(invocation.getMethod(), ignoreTag);
    }

    @Override
    protected Object process(MethodInvocation invocation) throws Throwable {
        ignoringDepth.set(ignoringDepth.get() + 1);
        try {
            return invocation.proceed();
        } finally {
            ignoringDepth.set(ignoringDepth.get() - 1);
        }
    }
}
