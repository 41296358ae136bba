/*
 * Throttles a fixed Runnable so that successive runs are scheduled at least a minimum delay apart,
 * on one background thread. Each call works out how long to wait from the time the previous run
 * was scheduled for. Optionally, a call is dropped while an earlier scheduled run is still
 * pending. run is synchronized, so the bookkeeping fields stay consistent across calling threads.
 */
package com.ur.view.gui.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MinimumDelayBetweenRunsExecutor {

    private final Runnable runnable;
    /**
     * This is the wall-clock time, in milliseconds, that the last run was scheduled for. Because
     * it starts at 0, the first call runs with no delay.
     */
    private long lastScheduledRun = 0;
    private final ScheduledExecutorService scheduledExecutorService;
    private ScheduledFuture<?> latestScheduled;

    public MinimumDelayBetweenRunsExecutor(final Runnable runnable) {
        this.runnable = runnable;
        // With a single thread, runs never overlap and execute in the order they were scheduled.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Schedules a new rendering call after minimumDelay. If an earlier call have not been executed, it will not lead
     * to an additional rendering call. The method will do its best to ensure at least 'minimumDelay' between minimum
     * two executions.
     *
     * @param minimumDelay              Milliseconds delay between minimum two renderings.
     * @param ignoreIfAlreadyTriggered  Do not schedule new rendering if an earlier rendering call have not been
     *                                  executed.
     */
    public synchronized void run(long minimumDelay, boolean ignoreIfAlreadyTriggered) {
        if (ignoreIfAlreadyTriggered && latestScheduled != null && !latestScheduled.isDone()) {
            // Tree re-rendering has already been triggered and not executed. No need to trigger an additional rendering.
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: the last run was scheduled at 1000, minimumDelay is 200 and the time is now
        // 1100, so the delay is 100 and the next run is at 1200. If the time is now 1500, the
        // result is negative and is clamped to 0.
        long delayTime = Math.max(0, lastScheduledRun + minimumDelay -currentTime);
        lastScheduledRun = currentTime + delayTime;
        latestScheduled = scheduledExecutorService.schedule(runnable, delayTime, TimeUnit.MILLISECONDS);
    }

}
