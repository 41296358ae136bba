/*
 * A share of a whole, given as a fraction (1.0 is 100 %).
 */
package com.ur.polyscope.valueobjects;

public final class Percentage extends Quantity<Percentage> {

    private Percentage(double fraction) {
        super(fraction);
    }

    public static Percentage from(double fraction) {
        return new Percentage(fraction);
    }

    /** The fraction (1.0 is 100 %). */
    public double getValue() {
        return si;
    }
}
