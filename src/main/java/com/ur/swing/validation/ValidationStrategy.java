/*
 * A rule for the text of an input field: whether it holds, and the message shown when it does not.
 */
package com.ur.swing.validation;

public interface ValidationStrategy {

    boolean isValid(String text);

    String getErrorMessage(String text);

    /** All its rules must hold; the message is that of the first rule that fails. */
    class Composite implements ValidationStrategy {
        private final ValidationStrategy[] strategies;

        public Composite(ValidationStrategy... strategies) {
            this.strategies = strategies;
        }

        @Override
        public boolean isValid(String text) {
            for (ValidationStrategy each : strategies) {
                if (!each.isValid(text)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String getErrorMessage(String text) {
            for (ValidationStrategy each : strategies) {
                if (!each.isValid(text)) {
                    return each.getErrorMessage(text);
                }
            }
            return "";
        }
    }
}
