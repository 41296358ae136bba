/*
 * Runs an aspect's advice once per join point. The build weaves every @Aspect into the compiled classes
 * (ajc binary weaving), and the classes that the first commit holds in their woven form call the same
 * advice themselves from inside that execution: the nested call for the same method and target proceeds
 * without the advice.
 */
package com.ur.lang;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

public final class AdviceOnce {

    public interface Advice {
        Object apply(ProceedingJoinPoint joinPoint) throws Throwable;
    }

    private static final ThreadLocal<Deque<Object[]>> RUNNING = ThreadLocal.withInitial(ArrayDeque::new);

    private AdviceOnce() {
    }

    public static Object around(Object aspect, ProceedingJoinPoint joinPoint, Advice advice) throws Throwable {
        Signature signature = joinPoint.getSignature();
        Object[] key = { aspect, signature.getDeclaringTypeName(), signature.getName(), joinPoint.getThis() };
        Deque<Object[]> running = RUNNING.get();
        for (Object[] each : running) {
            if (each[0] == key[0] && each[3] == key[3] && Objects.equals(each[1], key[1]) && Objects.equals(each[2], key[2])) {
                return joinPoint.proceed();
            }
        }
        running.push(key);
        try {
            return advice.apply(joinPoint);
        } finally {
            running.pop();
        }
    }
}
