/*
 * Builds a modal dialog around a text field and runs every validator on each edit, showing the
 * first failure's reason and enabling OK only when none fails. A caller takes the field with
 * getField, wires its own keys to it, adds them with setKeys, and then calls show. show blocks
 * until the dialog is disposed, either by accept on a valid text or by Cancel or closing, and
 * returns result, which only accept sets.
 */
package com.ur.swing.impl.input;

import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The modal dialog of the on-screen inputs: a text field, the keys below it, the reason why the
 * text is not valid, and OK (enabled only for a valid text) and Cancel.
 */
final class InputDialog {
    private final JDialog dialog;
    private final JTextField field;
    /**
     * Holds a single space rather than an empty string so the label keeps its text height and the
     * dialog does not resize when an error appears or clears.
     */
    private final JLabel errorLabel = new JLabel(" ");
    private final JButton okButton = new JButton("OK");
    private final ValidationStrategy[] validators;
    private String result;

    InputDialog(Component anchor, String initialText, String unit, ValidationStrategy[] validators) {
        // A null validator array is treated as none, so every text is valid.
        this.validators = validators == null ? new ValidationStrategy[0] : validators;
        Window owner = anchor == null ? null : SwingUtilities.getWindowAncestor(anchor);
        // The default modality makes setVisible in show block until the dialog is disposed.
        dialog = new JDialog(owner, JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setName("InputDialog");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        field = new JTextField(initialText == null ? "" : initialText, 20);
        field.setName("InputDialog.field");
        errorLabel.setForeground(Color.RED);

        JPanel top = new JPanel(new BorderLayout(5, 5));
        top.add(field, BorderLayout.CENTER);
        if (unit != null && !unit.isEmpty()) {
            top.add(new JLabel(unit), BorderLayout.EAST);
        }
        top.add(errorLabel, BorderLayout.SOUTH);

        JButton cancelButton = new JButton("Cancel");
        okButton.addActionListener(e -> accept());
        cancelButton.addActionListener(e -> dialog.dispose());
        // Enter in the field also calls accept, which re-checks the text itself because this path
        // does not go through the OK button's enabled state.
        field.addActionListener(e -> accept());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancelButton);
        buttons.add(okButton);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.add(top, BorderLayout.NORTH);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);

        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                check();
            }

            public void removeUpdate(DocumentEvent e) {
                check();
            }

            public void changedUpdate(DocumentEvent e) {
                check();
            }
        });
        // Runs once before any edit so that OK and the error label already match the initial text.
        check();
    }

    JTextField getField() {
        return field;
    }

    void setKeys(JComponent keys) {
        // Puts the keys into the centre slot of the content pane's BorderLayout, between the field
        // panel and the buttons.
        dialog.getContentPane().add(keys, BorderLayout.CENTER);
    }

    /** Shows the dialog until the user closes it; returns the accepted text or null. */
    String show(Component anchor, int yPosition) {
        dialog.pack();
        if (anchor != null && anchor.isShowing()) {
            Point location = anchor.getLocationOnScreen();
            // The dialog's left edge lines up with the anchor. A yPosition of zero or more sets
            // the top directly; a negative one places it just below the anchor, so an anchor at
            // (100, 200) with height 30 gives (100, 230).
            dialog.setLocation(location.x, yPosition >= 0 ? yPosition : location.y + anchor.getHeight());
        } else {
            dialog.setLocationRelativeTo(null);
        }
        dialog.setVisible(true);
        return result;
    }

    /**
     * Validators run in order and the first that rejects the text decides the result. A null or
     * empty message becomes a single space, so a rejection never returns null.
     */
    private String firstError(String text) {
        for (ValidationStrategy each : validators) {
            if (each != null && !each.isValid(text)) {
                String message = each.getErrorMessage(text);
                return message == null || message.isEmpty() ? " " : message;
            }
        }
        return null;
    }

    private void check() {
        String error = firstError(field.getText());
        okButton.setEnabled(error == null);
        errorLabel.setText(error == null ? " " : error);
    }

    private void accept() {
        // Returns without closing on an invalid text, leaving result null.
        if (firstError(field.getText()) == null) {
            result = field.getText();
            dialog.dispose();
        }
    }
}
