/*
 * Static helpers that attach behaviour to any text field. bindNumberPicker opens the keypad dialog
 * on each mouse click and reports the outcome to a completion listener. bindErrorValidator checks
 * the text on every edit and returns a registration that undoes the binding.
 */
package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.impl.input.NumberUserInputImpl;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Opens the on-screen keypad when a number field is pressed, and applies or cancels what it gives. */
public final class NumberFieldUtils {
    private NumberFieldUtils() {
    }

    public static void bindNumberPicker(final JTextField field, final CompletedListener listener, final Mode mode) {
        // A NumberField takes the mode here, so the keypad below reads it back through getMode.
        if (field instanceof NumberField) {
            ((NumberField) field).setMode(mode);
        }
        field.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks on a disabled field are ignored and no listener call is made.
                if (!field.isEnabled()) {
                    return;
                }
                String number;
                if (field instanceof NumberField) {
                    NumberField numberField = (NumberField) field;
                    // A NumberField passes its own unit, mode and error strategies, so the keypad
                    // enforces the same rules as typing does.
                    number = new NumberUserInputImpl().requestNumber(field, field.getText(), numberField.getUnit(),
                            numberField.getMode(), numberField.getErrorValidationStrategies());
                } else {
                    // Any other text field gets the mode given at binding time, no unit and no
                    // validation.
                    number = new NumberUserInputImpl().requestNumber(field, field.getText(), "", mode, new ValidationStrategy[0]);
                }
                // A null result means the dialog was cancelled or closed, so the field is left
                // unchanged.
                if (number == null) {
                    listener.requestCancel();
                } else {
                    field.setText(number);
                    listener.requestApply();
                }
            }
        });
    }

    /**
     * Marks the field as in error, with the validator's reason, whenever its text is not valid;
     * removing the registration stops the checks and clears the mark.
     */
    public static BindingRegistration bindErrorValidator(final JTextField field, final ValidationStrategy validator) {
        // A one-element array lets the listener replace the current message registration from
        // inside the anonymous class.
        final BindingRegistration[] shown = {BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED};
        final DocumentListener checker = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                check();
            }

            public void removeUpdate(DocumentEvent e) {
                check();
            }

            public void changedUpdate(DocumentEvent e) {
                check();
            }

            private void check() {
                // The earlier message is removed before each check, so only the latest result is
                // shown.
                shown[0].removeRegistration();
                shown[0] = BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED;
                String text = field.getText();
                if (validator.isValid(text)) {
                    field.setBackground(DisplayMessageFactory.OK_COLOR);
                } else {
                    // The reason is given only while the field is on screen; off screen the field
                    // is marked without a message.
                    shown[0] = DisplayMessageFactory.error(field, field.isShowing() ? validator.getErrorMessage(text) : null);
                }
            }
        };
        field.getDocument().addDocumentListener(checker);
        // Runs the first check immediately so the field's mark matches its current text; check
        // ignores the event, so null is passed.
        checker.changedUpdate(null);
        // The returned registration detaches the listener, removes any shown message and resets
        // the background, in that order.
        return () -> {
            field.getDocument().removeDocumentListener(checker);
            shown[0].removeRegistration();
            field.setBackground(DisplayMessageFactory.OK_COLOR);
        };
    }
}
