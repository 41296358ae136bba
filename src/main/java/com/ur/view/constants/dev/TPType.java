/*
 * Kinds of teach pendant.
 */
package com.ur.view.constants.dev;

public enum TPType {
    STANDARD(0),
    THREE_POSITION_ENABLING(1);

    private final int id;

    TPType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static TPType byId(int id) {
        for (TPType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
