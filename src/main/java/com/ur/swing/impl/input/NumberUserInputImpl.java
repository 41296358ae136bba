/*
 * Opens an input dialog whose keys are a calculator-style keypad built for the given mode, a null
 * mode counting as Standard. Keys the mode cannot start with are disabled, and each key press
 * appends its character only when the mode still accepts the whole text. The dialog is placed just
 * below the anchor, and the call returns the accepted text, or null on cancel.
 */
package com.ur.swing.impl.input;

import com.ur.swing.api.input.NumberUserInput;
import com.ur.swing.number.Mode;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Asks for a number in a modal dialog with a keypad that offers only the keys of the field's mode. */
public class NumberUserInputImpl implements NumberUserInput {

    /**
     * Twelve keys fill the first four rows of the five-by-three grid; backspace and clear take the
     * first two cells of the fifth row.
     */
    private static final String KEYS = "789456123-0.";

    @Override
    public String requestNumber(Component anchor, String initialText, String unit, Mode mode, ValidationStrategy... validators) {
        InputDialog dialog = new InputDialog(anchor, initialText, unit, validators);
        final JTextField field = dialog.getField();
        final Mode keypadMode = mode == null ? Mode.Standard : mode;
        JPanel keypad = new JPanel(new GridLayout(5, 3, 4, 4));
        for (final char key : KEYS.toCharArray()) {
            JButton button = new JButton(String.valueOf(key));
            button.setEnabled(keypadMode.offers(key));
            button.addActionListener(e -> {
                String next = field.getText() + key;
                // Rejects characters that would break the mode's pattern; in Standard mode,
                // pressing "." after "1.2" gives "1.2.", which does not match, so the text stays
                // "1.2".
                if (keypadMode.accepts(next)) {
                    field.setText(next);
                }
            });
            keypad.add(button);
        }
        JButton backspace = new JButton("\u232b");
        backspace.addActionListener(e -> {
            String text = field.getText();
            // Removes the last character, and does nothing on an empty text.
            field.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
        });
        JButton clear = new JButton("C");
        clear.addActionListener(e -> field.setText(""));
        keypad.add(backspace);
        keypad.add(clear);
        dialog.setKeys(keypad);
        // The negative y position places the dialog directly under the anchor.
        return dialog.show(anchor, -1);
    }
}
