/*
 * Injection moulding machine interface standards.
 */
package com.ur.view.constants.immi;

public enum ImmiType {
    E67(0),
    E12(1),
    SPI_AN_146(2),
    SPI_AN_116(3);

    private final int id;

    ImmiType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The constant with the given id, or null when none has it. */
    public static ImmiType byId(int id) {
        for (ImmiType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
