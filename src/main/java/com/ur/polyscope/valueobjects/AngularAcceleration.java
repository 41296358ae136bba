/*
 * An angular acceleration; SI unit rad/s².
 */
package com.ur.polyscope.valueobjects;

public final class AngularAcceleration extends Quantity<AngularAcceleration> {

    public enum Unit {
        SI(1.0),
        /**
         * Only SI (rad/s²) and DEGREES (°/s²) exist; from multiplies by the factor and getIn
         * divides, so from(90, DEGREES) stores π/2 rad/s² and getIn(SI) returns that same π/2.
         */
        DEGREES(Math.PI / 180.0);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private AngularAcceleration(double si) {
        super(si);
    }

    public static AngularAcceleration from(double value, Unit unit) {
        return new AngularAcceleration(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
