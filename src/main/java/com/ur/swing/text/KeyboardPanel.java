/*
 * Builds a grid of buttons, one per character of each key row plus a row of Shift, Space, Enter
 * and backspace, and turns each press into an edit of the target component. Typed text goes
 * through replaceSelection, so it lands at the caret or replaces the selection; the shift flag is
 * shared by every key and read at press time.
 */
package com.ur.swing.text;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/** An on-screen keyboard that types into a text component at its caret. */
public class KeyboardPanel extends JPanel {

    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl_", "zxcvbnm,.\"", "()[]+-*/=:"};

    private final JTextComponent target;
    private boolean shift;

    public KeyboardPanel(JTextComponent target) {
        // One grid row per key row plus one for the control keys: six rows for the five key rows.
        super(new GridLayout(ROWS.length + 1, 1, 2, 2));
        this.target = target;
        for (String row : ROWS) {
            JPanel keys = new JPanel(new GridLayout(1, row.length(), 2, 2));
            for (final char key : row.toCharArray()) {
                JButton button = new JButton(String.valueOf(key));
                // A key that cannot take focus leaves it, with its caret and selection, on the
                // target.
                button.setFocusable(false);
                button.addActionListener(e -> type(String.valueOf(shift ? Character.toUpperCase(key) : key)));
                keys.add(button);
            }
            add(keys);
        }
        JPanel last = new JPanel(new GridLayout(1, 4, 2, 2));
        JButton shiftButton = new JButton("Shift");
        // Shift stays on until pressed again; typing a key does not clear it, and toUpperCase
        // leaves digits and signs unchanged.
        shiftButton.addActionListener(e -> shift = !shift);
        JButton space = new JButton("Space");
        space.addActionListener(e -> type(" "));
        JButton enter = new JButton("Enter");
        enter.addActionListener(e -> type("\n"));
        JButton backspace = new JButton("\u232b");
        backspace.addActionListener(e -> erase());
        for (JButton each : new JButton[] {shiftButton, space, enter, backspace}) {
            each.setFocusable(false);
            last.add(each);
        }
        add(last);
    }

    private void type(String text) {
        // A JTextField holds one line, so Enter fires its action listeners instead of inserting a
        // line break.
        if ("\n".equals(text) && target instanceof javax.swing.JTextField) {
            ((javax.swing.JTextField) target).postActionEvent();
            return;
        }
        target.replaceSelection(text);
    }

    private void erase() {
        int caret = target.getCaretPosition();
        try {
            // With a selection, backspace removes it; otherwise it removes the one character
            // before the caret, and does nothing at position 0.
            if (target.getSelectedText() != null) {
                target.replaceSelection("");
            } else if (caret > 0) {
                target.getDocument().remove(caret - 1, 1);
            }
        } catch (BadLocationException e) {
            // the caret is always inside the document
        }
    }
}
