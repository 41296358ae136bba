/*
 * The voltage that the tool's power output gives.
 */
package com.ur.polyscope.io.tool;

public enum Voltage {
    V0(0), V12(12), V24(24);

    private final int volts;

    Voltage(int volts) {
        this.volts = volts;
    }

    /** The voltage of the given volts; 0 V when no voltage has them. */
    public static Voltage enumValueOf(int volts) {
        for (Voltage each : values()) {
            if (each.volts == volts) {
                return each;
            }
        }
        return V0;
    }
}
