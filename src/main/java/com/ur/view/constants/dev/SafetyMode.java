/*
 * Safety modes of the robot, ordered by id from least to most severe.
 */
package com.ur.view.constants.dev;

public enum SafetyMode {
    NORMAL(1),
    REDUCED(2),
    VALIDATE_JOINT_ID(3),
    PROTECTIVE_STOP(4),
    RECOVERY(5),
    EMERGENCY_STOP(6),
    VIOLATION(7),
    FAULT(8);

    private final int id;

    SafetyMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static SafetyMode byId(int id) {
        for (SafetyMode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
