package com.ur.swing;

import com.ur.swing.impl.input.TextUserInputImpl;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * A text field that is filled on the on-screen keyboard: pressing it opens the keyboard with its
 * text; an accepted text is post-processed, checked (empty only where allowed, valid for the
 * error validation strategies), shown and reported to the action listeners.
 */
public class InputField extends JTextField {

    private ValidationStrategy[] errorStrategies = new ValidationStrategy[0];
    private PostProcess postProcessor = original -> original;
    private boolean allowEmpty;

    public InputField() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (isEnabled()) {
                    String text = new TextUserInputImpl().requestText(InputField.this, -1, getText(), errorStrategies);
                    if (text != null) {
                        accept(text);
                    }
                }
            }
        });
    }

    public void setErrorValidationStrategy(ValidationStrategy... strategies) {
        errorStrategies = strategies == null ? new ValidationStrategy[0] : strategies;
    }

    public void setPostProcessor(PostProcess postProcessor) {
        this.postProcessor = postProcessor;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    /** Takes a text the user entered; returns whether it was taken. */
    public boolean accept(String enteredText) {
        String text = postProcessor.transform(enteredText);
        if (text.isEmpty() && !allowEmpty) {
            return false;
        }
        for (ValidationStrategy each : errorStrategies) {
            if (each != null && !each.isValid(text)) {
                return false;
            }
        }
        setText(text);
        postActionEvent();
        return true;
    }
}
