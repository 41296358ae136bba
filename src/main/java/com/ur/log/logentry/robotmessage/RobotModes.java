/*
 * Reads the joint modes that the controller reports.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.JointMode;

public final class RobotModes {

    private RobotModes() {
    }

    /** True while the brakes are released: a joint runs or is back-driven. */
    public static boolean isInBreakRelease(JointMode... jointModes) {
        if (jointModes == null) {
            return false;
        }
        for (JointMode each : jointModes) {
            if (each == JointMode.RUNNING || each == JointMode.BACKDRIVE) {
                return true;
            }
        }
        return false;
    }
}
