/*
 * Two values held together.
 */
package com.ur.lang.adt;

import java.util.Objects;

/**
 * Either value may be null; both references are fixed at construction.
 */
public class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof admits subclasses, and the type arguments are erased, so any two pairs with
        // equal values are equal; Objects.equals treats two nulls as equal.
        return other instanceof Pair && Objects.equals(first, ((Pair<?, ?>) other).first)
                && Objects.equals(second, ((Pair<?, ?>) other).second);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two values keeps equal pairs at equal hash codes.
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
