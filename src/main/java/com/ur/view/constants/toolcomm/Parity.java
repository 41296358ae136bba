/*
 * Parity of the tool communication interface.
 */
package com.ur.view.constants.toolcomm;

public enum Parity {
    NONE(0),
    ODD(1),
    EVEN(2);

    private final int id;

    Parity(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static Parity byId(int id) {
        for (Parity each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
