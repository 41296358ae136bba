/*
 * An angle; SI unit radians.
 */
package com.ur.polyscope.valueobjects;

public final class Angle extends Quantity<Angle> {

    public enum Unit {
        RADIANS(1.0),
        /**
         * DEGREES converts by π/180: from(180, DEGREES) stores π radians, and getIn(DEGREES)
         * divides by the same factor, turning π back into 180 up to floating-point rounding.
         */
        DEGREES(Math.PI / 180.0);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private Angle(double si) {
        super(si);
    }

    public static Angle from(double value, Unit unit) {
        return new Angle(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
