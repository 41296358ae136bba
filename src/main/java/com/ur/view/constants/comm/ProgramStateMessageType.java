/*
 * Sub-types of a PROGRAM_STATE_MESSAGE package.
 */
package com.ur.view.constants.comm;

public enum ProgramStateMessageType {
    GLOBAL_VARIABLES_SETUP(0),
    GLOBAL_VARIABLES_UPDATE(1),
    VARIABLE_UPDATE(2);

    private final int id;

    ProgramStateMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static ProgramStateMessageType byId(int id) {
        for (ProgramStateMessageType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
