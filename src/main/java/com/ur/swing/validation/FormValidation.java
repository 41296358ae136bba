/*
 * Validation of a form's fields, bound as a service (SwingFormValidation).
 */
package com.ur.swing.validation;

public interface FormValidation {
}
