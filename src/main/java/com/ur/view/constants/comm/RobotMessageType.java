/*
 * Sub-types of a ROBOT_MESSAGE package (the byte after its timestamp and source).
 */
package com.ur.view.constants.comm;

public enum RobotMessageType {
    TEXT(0),
    PROGRAM_LABEL_THREADS(1),
    VERSION(3),
    SAFETY_MODE(5),
    RUNTIME_EXCEPTION(10),
    KEY(7),
    BREAKPOINT_HIT(11),
    THREAD_TIMES(12),
    URCONTROL_INFO(13);

    private final int id;

    RobotMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static RobotMessageType byId(int id) {
        for (RobotMessageType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
