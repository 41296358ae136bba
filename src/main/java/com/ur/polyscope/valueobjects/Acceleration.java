/*
 * A linear acceleration; SI unit m/s².
 */
package com.ur.polyscope.valueobjects;

/**
 * Values are stored in m/s² and converted on the way in and out: from multiplies by the unit's
 * factor and getIn divides, so from(1000, MM_PER_SECOND_SQUARED) holds 1.0 and reads back as 1000.
 */
public final class Acceleration extends Quantity<Acceleration> {

    public enum Unit {
        SI(1.0),
        MM_PER_SECOND_SQUARED(0.001),
        INCH_PER_SECOND_SQUARED(0.0254);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private Acceleration(double si) {
        super(si);
    }

    public static Acceleration from(double value, Unit unit) {
        return new Acceleration(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
