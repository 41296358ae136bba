/*
 * Reads the number in an input field's text (a decimal comma counts as a point); null when the
 * text is no number.
 */
package com.ur.swing.validation;

import java.math.BigDecimal;

final class NumberParser {

    private NumberParser() {
    }

    static Double parse(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim().replace(',', '.');
        if (trimmed.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(trimmed);
            return Double.isNaN(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String format(double value) {
        if (Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
