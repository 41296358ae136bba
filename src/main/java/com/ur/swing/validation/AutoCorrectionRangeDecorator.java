/*
 * Adds auto-correction to a range rule: a number outside the range becomes the nearest limit.
 * A text that is no number is left as it is.
 */
package com.ur.swing.validation;

public class AutoCorrectionRangeDecorator implements AutoCorrectionValidator {

    private final ValidationStrategy validationStrategy;
    private final double minimum;
    private final double maximum;

    public AutoCorrectionRangeDecorator(ValidationStrategy validationStrategy, double minimum, double maximum) {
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
        return NumberParser.format(Math.max(minimum, Math.min(maximum, value)));
    }
}
