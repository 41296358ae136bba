package com.ur.swing.text;

import com.ur.swing.impl.input.TextUserInputImpl;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Binds components to the on-screen keyboard: pressing the component opens the keyboard with the
 * holder's text, and an accepted text that the validator takes is given back to the holder.
 */
public final class TextFieldUtils {

    /** Gives the screen height at which the keyboard opens. */
    public interface PositionHolder {
        int getPosition();
    }

    private TextFieldUtils() {
    }

    public static void bindTextPicker(JComponent component, TextHolder holder, ValidationStrategy validator) {
        bind(component, null, holder, validator);
    }

    public static void bindTextPickerAtPosition(JComponent component, PositionHolder position, TextHolder holder, ValidationStrategy validator) {
        bind(component, position, holder, validator);
    }

    /** Marks the field as having an error, with the validator's reason, whenever its text is not valid. */
    public static void bindValidator(JTextField field, ValidationStrategy validator) {
        NumberFieldUtils.bindErrorValidator(field, validator);
    }

    private static void pick(JComponent component, PositionHolder position, TextHolder holder, ValidationStrategy validator) {
        String initial = holder.getText();
        int y = position == null ? -1 : position.getPosition();
        String text = new TextUserInputImpl().requestText(component, y, initial, validator);
        if (text != null && (validator == null || validator.isValid(text))) {
            holder.setText(text);
        }
    }

    private static void bind(final JComponent component, final PositionHolder position, final TextHolder holder, final ValidationStrategy validator) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(e -> pick(component, position, holder, validator));
        } else {
            component.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (component.isEnabled()) {
                        pick(component, position, holder, validator);
                    }
                }
            });
        }
    }
}
