/*
 * The electrical domain of an analog input or output.
 */
package com.ur.polyscope.io;

public enum AnalogDomain {
    CURRENT(0), VOLTAGE(1);

    private final int id;

    AnalogDomain(int id) {
        this.id = id;
    }

    public int asId() {
        return id;
    }
}
