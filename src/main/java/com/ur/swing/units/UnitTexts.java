/*
 * Gives the unit symbols for labels, picking the imperial symbol for length, speed, force and
 * torque when built with the imperial flag, and the same symbol for angles, time, current and
 * voltage either way.
 */
package com.ur.swing.units;

/** The unit symbols of the current unit type. */
public final class UnitTexts {
    private final boolean imperial;

    UnitTexts(boolean imperial) {
        this.imperial = imperial;
    }

    public String unitMm() {
        return imperial ? "in" : "mm";
    }

    public String unitMmS() {
        return imperial ? "in/s" : "mm/s";
    }

    public String unitN() {
        return imperial ? "lbf" : "N";
    }

    public String unitNm() {
        return imperial ? "lbf·in" : "Nm";
    }

    public String unitDegrees() {
        return "°";
    }

    public String unitDegS() {
        return "°/s";
    }

    public String unitDegS2() {
        return "°/s²";
    }

    public String unitS() {
        return "s";
    }

    public String unitMa() {
        return "mA";
    }

    public String unitVolts() {
        return "V";
    }
}
