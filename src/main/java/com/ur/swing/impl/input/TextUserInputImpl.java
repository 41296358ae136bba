package com.ur.swing.impl.input;

import com.ur.swing.api.input.TextUserInput;
import com.ur.swing.text.KeyboardPanel;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Component;

/** Asks for a text in a modal dialog with an on-screen keyboard. */
public class TextUserInputImpl implements TextUserInput {

    @Override
    public String requestText(Component anchor, int yPosition, String initialText, ValidationStrategy... validators) {
        InputDialog dialog = new InputDialog(anchor, initialText, null, validators);
        dialog.setKeys(new KeyboardPanel(dialog.getField()));
        return dialog.show(anchor, yPosition);
    }
}
