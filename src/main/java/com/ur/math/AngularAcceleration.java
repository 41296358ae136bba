/*
 * An angular acceleration held in SI units, read and written in any of its units.
 */
package com.ur.math;

public final class AngularAcceleration {

    public enum Unit {
        SI(1.0),
        DEGREES(Math.PI / 180.0);

        private final double toSi;

        Unit(double toSi) {
            this.toSi = toSi;
        }
    }

    private final double si;

    private AngularAcceleration(double si) {
        this.si = si;
    }

    public static AngularAcceleration from(double value, Unit unit) {
        return new AngularAcceleration(value * unit.toSi);
    }

    public double getIn(Unit unit) {
        return si / unit.toSi;
    }

    /** The value in SI units. */
    public double asDouble() {
        return si;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AngularAcceleration && Double.compare(si, ((AngularAcceleration) other).si) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(si);
    }

    @Override
    public String toString() {
        return Double.toString(si);
    }
}
