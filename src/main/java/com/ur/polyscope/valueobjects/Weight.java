/*
 * A mass; SI unit kilogram.
 */
package com.ur.polyscope.valueobjects;

public final class Weight extends Quantity<Weight> {

    public enum Unit {
        SI(1.0),
        /**
         * Mass is stored in kilograms; from(10, LB) multiplies to 4.5359237 kg, and getIn(LB)
         * divides by the same factor to give 10 again. SI and LB are the only units.
         */
        LB(0.45359237);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private Weight(double si) {
        super(si);
    }

    public static Weight from(double value, Unit unit) {
        return new Weight(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
