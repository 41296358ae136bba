/*
 * Draws combo box entries by first letting the default renderer set them up, then taking text and
 * icon from a rendering strategy and turning the text red for entries the strategy marks as in
 * error.
 */
package com.ur.swing;

import com.ur.swing.g5.DefaultComboBoxRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;

/** Renders the entries of a combo box with a rendering strategy; entries in error are shown in red. */
public class ComboBoxRenderer extends DefaultComboBoxRenderer {

    private final RenderingStrategy strategy;

    public ComboBoxRenderer(RenderingStrategy strategy) {
        this.strategy = strategy;
    }

    public static void bindRenderer(JComboBox comboBox, RenderingStrategy strategy) {
        comboBox.setRenderer(new ComboBoxRenderer(strategy));
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The base call comes first so that the strategy's text, icon and red colour replace what
        // it set.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setText(strategy.getText(value));
        setIcon(strategy.getIcon(value));
        if (strategy.hasError(value)) {
            setForeground(Color.RED);
        }
        return this;
    }
}
