/*
 * Creates the logger of a class.
 */
package com.ur.polyscope.java.logger;

public final class LogFactory {

    private LogFactory() {
    }

    public static Logger createLogger(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }
}
