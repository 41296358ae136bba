/*
 * Auto-correction for whole numbers: a number outside the range becomes the nearest limit, a
 * fraction the nearest whole number. A text that is no number is left as it is.
 */
package com.ur.swing.validation;

public class AutoCorrectionRangeLongDecorator implements AutoCorrectionValidator {

    private final ValidationStrategy validationStrategy;
    private final long minimum;
    private final long maximum;

    public AutoCorrectionRangeLongDecorator(ValidationStrategy validationStrategy, long minimum, long maximum) {
        this.validationStrategy = validationStrategy;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public boolean isValid(String text) {
        return validationStrategy.isValid(text);
    }

    @Override
    public String getErrorMessage(String text) {
        return validationStrategy.getErrorMessage(text);
    }

    @Override
    public String getNearestValidValue(String text) {
        Double value = NumberParser.parse(text);
        if (value == null || isValid(text)) {
            return text;
        }
        return Long.toString(Math.max(minimum, Math.min(maximum, Math.round(value))));
    }
}
