package com.ur.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Makes a button erase the character before the caret of a text field when pressed, and keep
 * erasing while it is held down; buttonReleased is called when it is let go.
 */
public class LongPressEraseDelegate {

    private static final int FIRST_REPEAT_DELAY = 500;
    private static final int REPEAT_DELAY = 80;

    private final JTextComponent field;
    private final Timer repeat;

    public LongPressEraseDelegate(final JButton button, JTextComponent field) {
        this.field = field;
        repeat = new Timer(REPEAT_DELAY, e -> erase());
        repeat.setInitialDelay(FIRST_REPEAT_DELAY);
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (button.isEnabled()) {
                    erase();
                    repeat.restart();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                repeat.stop();
                buttonReleased();
            }
        });
    }

    protected void buttonReleased() {
    }

    private void erase() {
        String text = field.getText();
        int caret = Math.min(field.getCaretPosition(), text.length());
        if (field.getSelectedText() != null) {
            field.replaceSelection("");
        } else if (caret > 0) {
            field.setText(text.substring(0, caret - 1) + text.substring(caret));
            field.setCaretPosition(caret - 1);
        }
    }
}
