/*
 * Parsing and clamping of numbers typed into fields.
 */
package com.ur.lang;

import java.util.Arrays;

public final class PrimitiveUtils {

    private PrimitiveUtils() {
    }

    public static boolean isInteger(String text) {
        try {
            // Trimming lets " 42 " count as an integer. Null text fails with a runtime exception
            // and gives false, and so does overflow such as "2147483648".
            Integer.parseInt(text.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static int parseInteger(String text, int defaultValue) {
        try {
            // Any parse failure, including null text, returns the default.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Parses a number typed with a decimal point or a decimal comma. */
    public static double parseDouble(String text) {
        // "1,5" parses as 1.5, but "1,000.5" becomes "1.000.5" and throws NumberFormatException,
        // which is not caught here.
        return Double.parseDouble(text.trim().replace(',', '.'));
    }

    public static int between(int value, int minimum, int maximum) {
        // If minimum exceeds maximum, the minimum wins: between(5, 10, 3) gives max(10, min(3, 5))
        // = 10.
        return Math.max(minimum, Math.min(maximum, value));
    }

    public static boolean[] initArray(boolean value, int length) {
        // A negative length throws NegativeArraySizeException.
        boolean[] result = new boolean[length];
        Arrays.fill(result, value);
        return result;
    }
}
