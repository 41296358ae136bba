/*
 * Told of each robot state that arrives from the controller (through EventNotificationService).
 */
package com.ur.monitor;

public interface RobotStateListener {
    void updateRobotState(RobotState robotState);
}
