/*
 * A number between a minimum and a maximum (both included), optionally a whole number.
 */
package com.ur.swing.validation;

class RangeValidator implements ValidationStrategy {

    private final double minimum;
    private final double maximum;
    private final boolean wholeNumbersOnly;
    private final String outOfRangeMessage;
    private final String notANumberMessage;

    RangeValidator(double minimum, double maximum, boolean wholeNumbersOnly, String outOfRangeMessage,
            String notANumberMessage) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.wholeNumbersOnly = wholeNumbersOnly;
        this.outOfRangeMessage = outOfRangeMessage;
        this.notANumberMessage = notANumberMessage;
    }

    @Override
    public boolean isValid(String text) {
        Double value = NumberParser.parse(text);
        // Both limits are inclusive; text the parser cannot read, including null or empty text, is
        // never valid.
        return value != null && isNumberAllowed(value) && value >= minimum && value <= maximum;
    }

    private boolean isNumberAllowed(double value) {
        // rint gives the nearest whole number, so 2.5 fails and "1e3" passes.
        return !wholeNumbersOnly || value == Math.rint(value);
    }

    @Override
    public String getErrorMessage(String text) {
        Double value = NumberParser.parse(text);
        // A fraction where whole numbers are required gets the not-a-number message, not the range
        // one; a valid text gives an empty message.
        if (value == null || !isNumberAllowed(value)) {
            return notANumberMessage;
        }
        return isValid(text) ? "" : outOfRangeMessage;
    }
}
