/*
 * A duration held in SI units, read and written in any of its units.
 */
package com.ur.math;

public final class Time {

    public enum Unit {
        SI(1.0),
        SECONDS(1.0),
        MILLI_SECONDS(0.001);

        private final double toSi;

        Unit(double toSi) {
            this.toSi = toSi;
        }
    }

    private final double si;

    private Time(double si) {
        this.si = si;
    }

    public static Time from(double value, Unit unit) {
        return new Time(value * unit.toSi);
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
        return other instanceof Time && Double.compare(si, ((Time) other).si) == 0;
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
