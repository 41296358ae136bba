/*
 * An acceleration held in SI units, read and written in any of its units.
 */
package com.ur.math;

public final class Acceleration {

    public enum Unit {
        SI(1.0);

        private final double toSi;

        Unit(double toSi) {
            this.toSi = toSi;
        }
    }

    private final double si;

    private Acceleration(double si) {
        this.si = si;
    }

    public static Acceleration from(double value, Unit unit) {
        return new Acceleration(value * unit.toSi);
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
        return other instanceof Acceleration && Double.compare(si, ((Acceleration) other).si) == 0;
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
