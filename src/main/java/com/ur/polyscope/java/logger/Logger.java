/*
 * A class's logger on the program's log. Messages may hold arguments as "{}", "{0}" or "%s".
 */
package com.ur.polyscope.java.logger;

import com.ur.util.logging.Log;

/**
 * Every message is prefixed with the owner name and ': ', e.g. owner TCPSettings and message
 * loaded give 'TCPSettings: loaded'.
 */
public class Logger {

    private final String owner;

    Logger(String owner) {
        this.owner = owner;
    }

    public void traceRoute(String message) {
        // Logged as given: no argument substitution and no level check here.
        Log.trace(owner + ": " + message);
    }

    public void debug(String message, Object... arguments) {
        // The level check only saves the formatting work; the other levels always format before
        // handing the text to Log.
        if (Log.canLog(Log.Level.DEBUG)) {
            Log.debug(owner + ": " + format(message, arguments));
        }
    }

    public void info(String message, Object... arguments) {
        Log.info(owner + ": " + format(message, arguments));
    }

    /**
     * The cause's toString is appended to the text instead of being passed to Log, unlike the warn
     * and error overloads. A call info("x {}", e) with one Throwable binds to this overload, so
     * the placeholder stays in the text.
     */
    public void info(String message, Throwable cause) {
        Log.info(owner + ": " + message + ": " + cause);
    }

    public void warn(String message, Object... arguments) {
        Log.warning(owner + ": " + format(message, arguments));
    }

    public void warn(String message, Throwable cause) {
        Log.warning(owner + ": " + message, cause);
    }

    public void error(String message, Object... arguments) {
        Log.error(owner + ": " + format(message, arguments));
    }

    public void error(String message, Throwable cause) {
        Log.error(owner + ": " + message, cause);
    }

    /**
     * For argument i, an indexed {i} is replaced everywhere; failing that, the first {}, then the
     * first %s. Example: format("{} of {1}", "a", "b") gives "a of {1}", then "a of b". Arguments
     * without a placeholder are dropped, and null arguments print as null.
     */
    private static String format(String message, Object... arguments) {
        String result = message;
        for (int i = 0; i < arguments.length; i++) {
            String argument = String.valueOf(arguments[i]);
            if (result.contains("{" + i + "}")) {
                result = result.replace("{" + i + "}", argument);
            } else if (result.contains("{}")) {
                // quoteReplacement keeps any $ or backslash in the argument literal instead of
                // letting replaceFirst read it as a group reference.
                result = result.replaceFirst("\\{\\}", java.util.regex.Matcher.quoteReplacement(argument));
            } else if (result.contains("%s")) {
                result = result.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(argument));
            }
        }
        return result;
    }
}
