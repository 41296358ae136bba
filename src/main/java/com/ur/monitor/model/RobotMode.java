/*
 * The streamed robot and safety mode of the arm, as the latest robot state reports it.
 */
package com.ur.monitor.model;

import com.ur.view.constants.dev.SafetyMode;

public class RobotMode {

    private final com.ur.view.constants.dev.RobotMode robotMode;
    private final SafetyMode safetyMode;

    public RobotMode(com.ur.view.constants.dev.RobotMode robotMode, SafetyMode safetyMode) {
        this.robotMode = robotMode;
        this.safetyMode = safetyMode;
    }

    public com.ur.view.constants.dev.RobotMode getRobotMode() {
        return robotMode;
    }

    public SafetyMode getSafetyMode() {
        return safetyMode;
    }
}
