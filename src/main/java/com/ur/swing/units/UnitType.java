package com.ur.swing.units;

/** The unit system the screens show values in. */
public enum UnitType {
    METRIC, IMPERIAL;

    /** The unit type of the given name, in any case; metric when the name is unknown. */
    public static UnitType getUnitType(String name) {
        for (UnitType each : values()) {
            if (each.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                return each;
            }
        }
        return METRIC;
    }
}
