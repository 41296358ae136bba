package com.ur.polyscope.valueobjects.converters;

/** The unit system that the value converters show values in (set by com.ur.view.Settings). */
public final class Units {

    private static volatile UnitType unitType = UnitType.METRIC;

    private Units() {
    }

    public static void setUnitType(UnitType type) {
        unitType = type == null ? UnitType.METRIC : type;
    }

    static boolean isImperial() {
        return unitType == UnitType.IMPERIAL;
    }
}
