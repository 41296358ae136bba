/*
 * The program's log, on java.util.logging (logger "teach-pendant"). The level that is logged comes from
 * the system property "log.level" (TRACE, DEBUG, INFO, WARNING or ERROR; INFO when unset).
 */
package com.ur.util.logging;

import java.util.logging.Logger;

public final class Log {

    public enum Level {
        TRACE(java.util.logging.Level.FINER),
        DEBUG(java.util.logging.Level.FINE),
        INFO(java.util.logging.Level.INFO),
        WARNING(java.util.logging.Level.WARNING),
        ERROR(java.util.logging.Level.SEVERE);

        private final java.util.logging.Level julLevel;

        Level(java.util.logging.Level julLevel) {
            this.julLevel = julLevel;
        }
    }

    private static final Logger LOGGER = Logger.getLogger("teach-pendant");
    private static volatile Level threshold = Level.valueOf(System.getProperty("log.level", "INFO").toUpperCase());

    private Log() {
    }

    public static boolean canLog(Level level) {
        return level.compareTo(threshold) >= 0;
    }

    public static void trace(String message) {
        log(Level.TRACE, message, null);
    }

    public static void debug(String message) {
        log(Level.DEBUG, message, null);
    }

    public static void info(String message) {
        log(Level.INFO, message, null);
    }

    public static void warning(String message) {
        log(Level.WARNING, message, null);
    }

    public static void warning(String message, Throwable cause) {
        log(Level.WARNING, message, cause);
    }

    public static void error(String message) {
        log(Level.ERROR, message, null);
    }

    public static void error(String message, Throwable cause) {
        log(Level.ERROR, message, cause);
    }

    private static void log(Level level, String message, Throwable cause) {
        if (canLog(level)) {
            // java.util.logging filters FINE and FINER by its own level too; log those as INFO
            java.util.logging.Level julLevel = level.compareTo(Level.INFO) < 0 ? java.util.logging.Level.INFO : level.julLevel;
            LOGGER.log(julLevel, "[" + level + "] " + message, cause);
        }
    }
}
