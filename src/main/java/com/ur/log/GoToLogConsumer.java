/*
 * Takes the GoToLog that the log screen offers.
 */
package com.ur.log;

public interface GoToLogConsumer {

    void setGoToLog(GoToLog goToLog);
}
