/*
 * Shows a log entry (a robot message, say) in the log screen, when there is one.
 */
package com.ur.log;

public interface GoToLog {

    boolean goTo(Object entry);

    boolean canGoTo();
}
