/*
 * A force; SI unit newton.
 */
package com.ur.polyscope.valueobjects;

public final class Force extends Quantity<Force> {

    public enum Unit {
        SI(1.0),
        /**
         * N and SI share the factor 1.0, so both read and write plain newtons; from(1, LB) stores
         * 4.4482216152605 N, and getIn(LB) divides that back to 1.
         */
        N(1.0),
        LB(4.4482216152605);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private Force(double si) {
        super(si);
    }

    public static Force from(double value, Unit unit) {
        return new Force(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
