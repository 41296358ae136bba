package com.ur.swing.aspects;

import com.ur.swing.SwingUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Runs each method annotated @UIInvokeAndWait on the Swing event thread, the calling thread
 * waiting for it; what the method returns or throws reaches the caller.
 */
@Aspect
public class UIInvokeAndWaitAspect {

    @Around("execution(@com.ur.swing.aspects.UIInvokeAndWait * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        if (SwingUtil.isUiOrEventThread()) {
            return joinPoint.proceed();
        }
        final AtomicReference<Object> result = new AtomicReference<Object>();
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        SwingUtil.invokeAndWait(() -> {
            try {
                result.set(joinPoint.proceed());
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }
}
