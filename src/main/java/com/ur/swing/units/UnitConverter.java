package com.ur.swing.units;

/** Converts a value from its base unit into the unit the screens show. */
public final class UnitConverter {
    private final double factor;

    UnitConverter(double factor) {
        this.factor = factor;
    }

    public double convertFrom(double value) {
        return value * factor;
    }
}
