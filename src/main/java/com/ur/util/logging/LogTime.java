/*
 * Logs how long a named activity takes, from startLog to stopLog.
 */
package com.ur.util.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogTime {

    /**
     * Start times by activity name; one name times only one run at a time.
     */
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<String, Long>();

    private LogTime() {
    }

    public static void startLog(String activity) {
        // Starting a running activity again restarts its clock.
        STARTS.put(activity, System.nanoTime());
    }

    public static void stopLog(String activity) {
        // Removing the start means a repeated stopLog, or one without startLog, logs nothing.
        Long start = STARTS.remove(activity);
        if (start != null) {
            // Integer division drops the fraction: 2,500,000 ns logs as 2 ms.
            Log.info(activity + ": " + (System.nanoTime() - start) / 1000000 + " ms");
        }
    }
}
