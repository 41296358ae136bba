/*
 * The validators that input fields and cards use: numbers, ranges, whole numbers, IP addresses,
 * text length, and (inherited from NameValidationFactory) variable names.
 */
package com.ur.swing.validation;

import com.ur.i18n.TextResource;
import com.ur.swing.units.UnitConverter;
import com.ur.view.variables.validation.ExpressionValidationStrategy;

import gui.tools.LanguagePack;
import gui.tools.dialogs.input.DescriptionValidationFactory;
import gui.tools.dialogs.input.NameValidationFactory;

public class ValidationFactory extends NameValidationFactory {

    public static ValidationStrategy getRangeValidator(double minimum, double maximum, String errorMessage) {
        return getRangeValidator(minimum, maximum, false, errorMessage);
    }

    public static ValidationStrategy getRangeValidator(double minimum, double maximum, boolean wholeNumbersOnly,
            String errorMessage) {
        // One message covers both out-of-range and unreadable text.
        return getRangeValidator(minimum, maximum, wholeNumbersOnly, errorMessage, errorMessage);
    }

    public static ValidationStrategy getRangeValidator(double minimum, double maximum, boolean wholeNumbersOnly,
            String errorMessage, String notANumberMessage) {
        return new RangeValidator(minimum, maximum, wholeNumbersOnly, errorMessage, notANumberMessage);
    }

    /** A range given in base units, checked and reported in the unit that the converter shows. */
    public static ValidationStrategy getRangeValidator(double minimum, double maximum, UnitConverter converter) {
        // Limits of 0 and 1 m with a metres converter in metric become 0 and 1000, so the user
        // types millimetres and the message quotes these shown limits.
        double shownMinimum = converter.convertFrom(minimum);
        double shownMaximum = converter.convertFrom(maximum);
        return new RangeValidator(shownMinimum, shownMaximum, false,
                text().valueOutOfRange(shownMinimum, "", shownMaximum), text().notANumber());
    }

    public static ValidationStrategy getNumberValidator() {
        // Any finite number passes; unreadable text gets the not-a-number message.
        return new RangeValidator(-Double.MAX_VALUE, Double.MAX_VALUE, false, "", text().notANumber());
    }

    public static ValidationStrategy getPositiveNumberValidator() {
        // Zero passes, since the lower limit is inclusive.
        return new RangeValidator(0, Double.MAX_VALUE, false,
                text().valueOutOfRange(0, "", Double.MAX_VALUE), text().notANumber());
    }

    public static ValidationStrategy getWholeNumberValidator() {
        // The long limits become doubles, so whole numbers up to about ±9.2e18 pass.
        return new RangeValidator(Long.MIN_VALUE, Long.MAX_VALUE, true, "", text().notANumber());
    }

    public static ValidationStrategy getIpAddressValidator() {
        return new IpAddressValidator();
    }

    public static ValidationStrategy getExpressionValueValidator() {
        return new ExpressionValidationStrategy();
    }

    public static ValidationStrategy getDescriptionValidator(TextResource textResource) {
        return DescriptionValidationFactory.getDescriptionValidator(textResource);
    }

    public static ValidationStrategy getTextWidthLimitValidator(final int maximumLength) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                // length() counts chars; null text is invalid and an empty text passes.
                return text != null && text.length() <= maximumLength;
            }

            @Override
            public String getErrorMessage(String text) {
                // This message is built from the language pack each time it is asked for, while
                // the range validators fix theirs when they are created.
                return isValid(text) ? "" : text().maximumTextLength(maximumLength);
            }
        };
    }

    /** Any text but an empty one; it shows no message. */
    public static ValidationStrategy getCannotBeEmptyValidatorNoErrorMessage() {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                // Text of only spaces counts as empty.
                return text != null && !text.trim().isEmpty();
            }

            @Override
            public String getErrorMessage(String text) {
                return "";
            }
        };
    }

    /**
     * Looked up on each call, so a validator made after a language change uses the new texts.
     */
    private static TextResource text() {
        return LanguagePack.getTextResource();
    }
}
