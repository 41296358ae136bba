/*
 * A rule that can also turn an invalid text into the nearest valid one.
 */
package com.ur.swing.validation;

public interface AutoCorrectionValidator extends ValidationStrategy {

    /** Takes any text as it is. */
    AutoCorrectionValidator ALWAYS_VALID = new AutoCorrectionValidator() {
        @Override
        public boolean isValid(String text) {
            return true;
        }

        @Override
        public String getErrorMessage(String text) {
            return "";
        }

        @Override
        public String getNearestValidValue(String text) {
            return text;
        }
    };

    String getNearestValidValue(String text);
}
