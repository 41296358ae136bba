/*
 * Declares the widget set that views build screens from, so a screen asks for a widget and gets it
 * already styled. SwingWidgetFactory is the implementation shown. Widgets that report input take
 * an ActionListener, and the two number field methods differ only in whether a ValueConverter is
 * passed.
 */
package com.ur.swing;

import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;

/** Creates the widgets of the screens in the program's look. */
public interface WidgetFactory {

    /**
     * The button's text, icon and enabled state follow the given action.
     */
    JButton createButton(Action action);

    JRadioButton createRadioButton(Action action);

    JCheckBox createCheckBox(String text);

    JLabel createLabel(String text);

    JLabel createLabel(Icon icon);

    JLabel createPageTitle(String text);

    JLabel createURL(String url);

    JLabel createURLogo();

    <T> JComboBox<T> createComboBox();

    <T> JComboBox<T> createComboBox(LabelProvider<T> labelProvider, T[] values);

    InputField createInputField(ActionListener listener);

    /**
     * Same as the overload below, without a converter from the caller.
     */
    NumberField createNumberField(ActionListener listener);

    NumberField createNumberField(ActionListener listener, ValueConverter converter);

    JTree createTree();

    JPanel createWarningMessagePanel(String message);

    JComponent createSeparator(Color color);

    /**
     * The gap pads the panel above and below, not between its children.
     */
    JPanel verticalPanel(int gap);
}
