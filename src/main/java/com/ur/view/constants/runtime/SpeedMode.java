/*
 * Speed scaling mode of the running program.
 */
package com.ur.view.constants.runtime;

public enum SpeedMode {
    NORMAL(0),
    REDUCED(1);

    private final int id;

    SpeedMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static SpeedMode byId(int id) {
        for (SpeedMode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
