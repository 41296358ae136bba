/*
 * State of the robot's kinematics calibration.
 */
package com.ur.view.constants.dev;

public enum CalibrationStatus {
    NOT_INITIALIZED(0),
    NOT_LINEARIZED(1),
    LINEARIZED(2);

    private final int id;

    CalibrationStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static CalibrationStatus byId(int id) {
        for (CalibrationStatus each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
