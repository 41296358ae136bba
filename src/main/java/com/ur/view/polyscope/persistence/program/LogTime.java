/*
 * Measures wall-clock durations keyed by name. startLog records a start time in a shared
 * concurrent map, and a later stopLog with the same name removes it and logs the elapsed
 * milliseconds: at debug level when minElapsedTime is below 1, otherwise as a warning only when
 * that threshold is exceeded.
 */
package com.ur.view.polyscope.persistence.program;

import com.ur.util.logging.Log;

import java.util.concurrent.ConcurrentHashMap;

public class LogTime {

    private LogTime() {
    }

    private static final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();

    public static void startLog(String name) {
        // A second start for a pending name keeps the first start time, so the measurement runs
        // from the earliest start.
        if (startTimes.containsKey(name)) {
            Log.warning("Name [" + name + "] has already been registered.");
        } else {
            startTimes.put(name, System.currentTimeMillis());
        }
    }

    public static void stopLog(String name, long minElapsedTime) {
        stopLog(name, "", minElapsedTime);
    }

    public static void stopLog(String name, String suffix, long minElapsedTime) {
        if (startTimes.containsKey(name)) {
            removeEntryAndLog(name, suffix, minElapsedTime);
        } else {
            Log.warning("Name [" + name + "] has not been registered.");
        }
    }

    private static void removeEntryAndLog(String name, String suffix, long minElapsedTime) {
        // remove returns null if another thread stopped this name after the containsKey check, so
        // nothing is logged twice.
        Long startTime = startTimes.remove(name);
        if (startTime != null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (minElapsedTime < 1) {
                Log.debug(name + " " + suffix + "\n\t" + "Total elapsed time: " + elapsedTime + "ms.");
            } else if (elapsedTime > minElapsedTime) {
                Log.warning(name + " " + suffix + "\n\t" + "Total elapsed time: " + elapsedTime + "ms.");
            }
        }
    }

}
