/*
 * Operational mode of the robot chosen by the user.
 */
package com.ur.view.constants.dev;

public enum OperationalMode {
    MANUAL(0),
    AUTOMATIC(1);

    private final int id;

    OperationalMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static OperationalMode byId(int id) {
        for (OperationalMode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
