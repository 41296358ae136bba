/*
 * Told of each robot message (from the controller or the program itself).
 */
package com.ur.log.logentry.robotmessage;

public interface RobotMessageListener {

    void handleRobotMessage(RobotMessage robotMessage);
}
