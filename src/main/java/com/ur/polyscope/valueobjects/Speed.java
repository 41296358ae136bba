/*
 * A linear speed; SI unit m/s.
 */
package com.ur.polyscope.valueobjects;

public final class Speed extends Quantity<Speed> {

    public enum Unit {
        SI(1.0),
        /**
         * from multiplies by the factor and getIn divides, so from(250, MM_PER_SECOND) stores 0.25
         * m/s, and getIn(INCH_PER_SECOND) on it returns 0.25 / 0.0254, about 9.84.
         */
        MM_PER_SECOND(0.001),
        INCH_PER_SECOND(0.0254);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private Speed(double si) {
        super(si);
    }

    public static Speed from(double value, Unit unit) {
        return new Speed(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
