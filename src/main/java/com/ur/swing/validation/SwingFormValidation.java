/*
 * The Swing form validation service.
 */
package com.ur.swing.validation;

public class SwingFormValidation implements FormValidation {
}
