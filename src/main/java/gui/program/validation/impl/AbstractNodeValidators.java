/*
 * Adapts string-based AutoCorrectionValidator instances to the typed Validator<Double> interface.
 * Subclasses call wrap on a validator from a provider. The result checks a Double by rendering it
 * as text and returns the value unchanged when valid, or the validator's corrected value and error
 * message when not.
 */
package gui.program.validation.impl;

import com.ur.polyscope.valueobjects.validation.ValidationResult;
import com.ur.polyscope.valueobjects.validation.Validator;
import com.ur.swing.validation.AutoCorrectionValidator;

public abstract class AbstractNodeValidators {

    /**
     * Immutable result holder; errorMessage is an empty string when valid, and validValue is then
     * the input itself.
     */
    protected static class ValidationResultDouble implements com.ur.polyscope.valueobjects.validation.ValidationResult<Double> {
        private final boolean valid;
        private final String errorMessage;
        private final Double validValue;

        ValidationResultDouble(boolean valid, String errorMessage, Double validValue) {
            this.valid = valid;
            this.errorMessage = errorMessage;
            this.validValue = validValue;
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public String errorMessage() {
            return errorMessage;
        }

        @Override
        public Double validValue() {
            return validValue;
        }
    }

    /**
     * Each validate call converts, checks and corrects through the same wrapped validator, so
     * range and message rules stay in the provider that built it.
     */
    protected static Validator<Double> wrap(final AutoCorrectionValidator validator) {
        return new Validator<Double>() {
            @Override
            public ValidationResult<Double> validate(Double value) {
                // String.valueOf renders 2.5 as "2.5" and a null Double as "null", which is what
                // the wrapped validator then sees.
                String uncheckedValue = String.valueOf(value);
                boolean valid = validator.isValid(uncheckedValue);
                String errorMessage = "";
                Double validValue = value;
                if (!valid) {
                    errorMessage = validator.getErrorMessage(uncheckedValue);
                    // Double.valueOf throws NumberFormatException if the nearest valid value
                    // returned is not numeric text.
                    validValue = Double.valueOf(validator.getNearestValidValue(uncheckedValue));
                }
                return new ValidationResultDouble(valid, errorMessage, validValue);
            }
        };
    }
}
