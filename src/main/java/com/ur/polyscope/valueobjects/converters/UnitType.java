package com.ur.polyscope.valueobjects.converters;

/** The unit system values are shown in, chosen in the settings. */
public enum UnitType {
    METRIC, IMPERIAL;

    /** True for the US (imperial) units: inches and pounds. */
    public boolean isUS() {
        return this == IMPERIAL;
    }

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
