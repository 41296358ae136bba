/*
 * Null-safe comparisons used all over the program.
 */
package com.ur.lang;

import java.util.Arrays;

public final class EqualsUtil {

    private EqualsUtil() {
    }

    /** True when both are null, or both are equal (arrays compared element by element). */
    public static boolean equals(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (first.getClass().isArray() && second.getClass().isArray()) {
            return Arrays.deepEquals(new Object[] { first }, new Object[] { second });
        }
        return first.equals(second);
    }

    public static boolean equals(double first, double second) {
        return Double.compare(first, second) == 0;
    }

    /** True when the two differ by no more than the tolerance. */
    public static boolean equals(double first, double second, double tolerance) {
        return Math.abs(first - second) <= tolerance;
    }

    @SafeVarargs
    public static <T> boolean equalsOneOf(T value, T... candidates) {
        for (T each : candidates) {
            if (equals(value, each)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public static <T> boolean notEqualsOneOf(T value, T... candidates) {
        return !equalsOneOf(value, candidates);
    }

    /** True when the other object is not null and of exactly the same class. */
    public static boolean equalsType(Object other, Object self) {
        return other != null && self != null && other.getClass() == self.getClass();
    }

    /** Orders nulls first, then by natural order. */
    public static <T extends Comparable<? super T>> int compare(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
