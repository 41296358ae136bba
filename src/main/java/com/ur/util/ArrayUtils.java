/*
 * Array helpers.
 */
package com.ur.util;

import com.ur.lang.EqualsUtil;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Compares with EqualsUtil.equals and returns true at the first match, so an empty array
     * always yields false.
     */
    @SafeVarargs
    public static <T> boolean contains(T value, T... array) {
        for (T each : array) {
            if (EqualsUtil.equals(value, each)) {
                return true;
            }
        }
        return false;
    }
}
