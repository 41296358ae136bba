/*
 * Faults of this program that it reports to the controller.
 */
package com.ur.view.constants.runtime;

public enum PolyscopeFaultType {
    UNHANDLED_EXCEPTION(0),
    OUT_OF_MEMORY(1);

    private final int id;

    PolyscopeFaultType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static PolyscopeFaultType byId(int id) {
        for (PolyscopeFaultType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
