/*
 * Error codes that the controller attaches to its robot messages.
 */
package com.ur.polyscope.controllerinterface.errorcode;

public enum ErrorCode {
    NO_ERROR(0),
    ROBOT_RESTARTED_AFTER_JOINT_POSITION_DISAGREEMENT(1);

    private final int id;

    ErrorCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The code with the given id, or null when none has it. */
    public static ErrorCode byId(int id) {
        for (ErrorCode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
