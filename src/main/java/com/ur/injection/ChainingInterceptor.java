/*
 * A method interceptor that handles the calls it should process and hands every other call on to
 * the next interceptor of the chain (or lets it proceed when it is the last).
 */
package com.ur.injection;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public abstract class ChainingInterceptor implements MethodInterceptor {

    private final MethodInterceptor next;

    protected ChainingInterceptor(MethodInterceptor next) {
        this.next = next;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        if (shouldProcess(invocation)) {
            return process(invocation);
        }
        return next != null ? next.invoke(invocation) : invocation.proceed();
    }

    protected abstract boolean shouldProcess(MethodInvocation invocation);

    protected abstract Object process(MethodInvocation invocation) throws Throwable;
}
