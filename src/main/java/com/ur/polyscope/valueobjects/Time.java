/*
 * A duration; SI unit seconds.
 */
package com.ur.polyscope.valueobjects;

public final class Time extends Quantity<Time> {

    public enum Unit {
        SI(1.0),
        SECONDS(1.0),
        /**
         * SI and SECONDS both mean seconds; MILLI_SECONDS scales by 0.001, so from(1500,
         * MILLI_SECONDS) stores 1.5 s and getIn(MILLI_SECONDS) turns it back into 1500.
         */
        MILLI_SECONDS(0.001);

        private final double factor;

        Unit(double factor) {
            this.factor = factor;
        }
    }

    private Time(double si) {
        super(si);
    }

    public static Time from(double value, Unit unit) {
        return new Time(value * unit.factor);
    }

    public double getIn(Unit unit) {
        return si / unit.factor;
    }
}
