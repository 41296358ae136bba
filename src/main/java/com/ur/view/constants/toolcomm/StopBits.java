/*
 * Stop bits of the tool communication interface.
 */
package com.ur.view.constants.toolcomm;

public enum StopBits {
    ONE(1),
    TWO(2);

    private final int id;

    StopBits(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static StopBits byId(int id) {
        for (StopBits each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
