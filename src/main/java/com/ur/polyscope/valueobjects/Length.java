/*
 * A length; SI unit metre.
 */
package com.ur.polyscope.valueobjects;

public final class Length extends Quantity<Length> {

    public enum Unit {
        SI(1.0),
        M(1.0),
        MM(0.001),
        INCH(0.0254);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    public static final Length ZERO = new Length(0);
    /**
     * ZERO and INFINITE are shared constants; INFINITE holds positive infinity in metres, so getIn
     * returns infinity for every unit and isGreaterThan is false for any finite length compared
     * against it.
     */
    public static final Length INFINITE = new Length(Double.POSITIVE_INFINITY);

    private Length(double si) {
        super(si);
    }

    public static Length from(double value, Unit unit) {
        return new Length(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
