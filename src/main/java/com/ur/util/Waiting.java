/*
 * Waits for a condition by polling it, with a time limit.
 */
package com.ur.util;

import java.util.concurrent.TimeUnit;

public final class Waiting {

    private static final long DEFAULT_POLL_MILLIS = 10;

    public interface ItHappens {
        boolean itHappened();
    }

    private Waiting() {
    }

    public static void pause(long duration, TimeUnit unit) {
        try {
            unit.sleep(duration);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** True when the condition held within the timeout. */
    public static boolean until(ItHappens condition, long timeout, TimeUnit unit) {
        return poll(condition, unit.toNanos(timeout), DEFAULT_POLL_MILLIS);
    }

    /** True when the condition held within the timeout, checked every poll interval. */
    public static boolean until(ItHappens condition, long timeout, long pollInterval, TimeUnit unit) {
        return poll(condition, unit.toNanos(timeout), Math.max(1, unit.toMillis(pollInterval)));
    }

    private static boolean poll(ItHappens condition, long timeoutNanos, long pollMillis) {
        long deadline = System.nanoTime() + timeoutNanos;
        while (!condition.itHappened()) {
            if (System.nanoTime() > deadline || Thread.currentThread().isInterrupted()) {
                return false;
            }
            pause(pollMillis, TimeUnit.MILLISECONDS);
        }
        return true;
    }
}
