/*
 * A measured value kept in its SI unit; the subclasses add their units.
 */
package com.ur.polyscope.valueobjects;

abstract class Quantity<Q extends Quantity<Q>> {

    final double si;

    Quantity(double si) {
        this.si = si;
    }

    /** The value in its SI unit. */
    public double asDouble() {
        return si;
    }

    public boolean isZero() {
        return si == 0;
    }

    public boolean isGreaterThan(Q other) {
        return si > other.si;
    }

    public boolean isGreaterThanOrEqualTo(Q other) {
        return si >= other.si;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Double.compare(((Quantity<?>) o).si, si) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(si);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + si + "]";
    }
}
