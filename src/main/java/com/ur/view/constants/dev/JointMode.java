/*
 * Modes of one joint as the controller reports them.
 */
package com.ur.view.constants.dev;

public enum JointMode {
    NOT_RESPONDING(0),
    IDLE(1),
    RUNNING(2),
    BACKDRIVE(3),
    POWER_OFF(4),
    FAULT(5),
    CALIBRATION(6),
    BOOTLOADER(7),
    BOOTING(8),
    MOTOR_INITIALISATION(9),
    PART_D_CALIBRATION(10),
    PART_D_CALIBRATION_ERROR(11);

    private final int id;

    JointMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static JointMode byId(int id) {
        for (JointMode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
