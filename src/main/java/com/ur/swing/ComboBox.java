/*
 * A combo box that draws its entries with the program's default combo box renderer, whichever
 * constructor builds it.
 */
package com.ur.swing;

import com.ur.swing.g5.DefaultComboBoxRenderer;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/** A combo box with the program's renderer. */
public class ComboBox<T> extends JComboBox<T> {

    public ComboBox() {
        setRenderer(new DefaultComboBoxRenderer());
    }

    public ComboBox(ComboBoxModel<T> model) {
        super(model);
        setRenderer(new DefaultComboBoxRenderer());
    }
}
