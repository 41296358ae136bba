/*
 * Builds the Swing widgets the screens use, and shapes each one after constructing it. Buttons and
 * page titles take their fonts from the injected font factory. Radio buttons, check boxes and
 * vertical panels are made transparent. Combo boxes are filled and given a renderer that shows the
 * label provider's text. Number fields are tied to a number picker that applies the picked value
 * as an action event. Each call returns a new widget.
 */
package com.ur.swing;

import com.ur.resources.ViewImageResource;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.number.NumberField;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.ValueConverter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/** The program's widget factory: Swing widgets with the fonts of the font factory. */
public class SwingWidgetFactory implements WidgetFactory {

    private final URFontFactory fontFactory;

    @Inject
    public SwingWidgetFactory(URFontFactory fontFactory) {
        this.fontFactory = fontFactory;
    }

    @Override
    public JButton createButton(Action action) {
        JButton button = new JButton(action);
        // The font is set after construction, so the button shows the factory's default font
        // whatever the action supplies.
        button.setFont(fontFactory.getDefaultFont());
        return button;
    }

    @Override
    public JRadioButton createRadioButton(Action action) {
        JRadioButton button = new JRadioButton(action);
        // Not opaque, so the parent panel's background shows around the button.
        button.setOpaque(false);
        return button;
    }

    @Override
    public JCheckBox createCheckBox(String text) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setOpaque(false);
        return checkBox;
    }

    @Override
    public JLabel createLabel(String text) {
        return new JLabel(text);
    }

    @Override
    public JLabel createLabel(Icon icon) {
        return new JLabel(icon);
    }

    @Override
    public JLabel createPageTitle(String text) {
        JLabel label = new JLabel(text);
        // Bold at MAIN_HEADING_SIZE, whose delta of 10 is the largest of the font factory's sizes.
        label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
        return label;
    }

    @Override
    public JLabel createURL(String url) {
        // The HTML underline and blue foreground make the text look like a link. No click handling
        // is attached here.
        JLabel label = new JLabel("<html><u>" + url + "</u></html>");
        label.setForeground(Color.BLUE);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        return label;
    }

    @Override
    public JLabel createURLogo() {
        return new JLabel(ViewImageResource.urIcon());
    }

    @Override
    public <T> JComboBox<T> createComboBox() {
        // Built as the project's ComboBox, while callers see it only as a JComboBox.
        return new ComboBox<T>();
    }

    @Override
    public <T> JComboBox<T> createComboBox(final LabelProvider<T> labelProvider, T[] values) {
        JComboBox<T> comboBox = new ComboBox<T>();
        // Items appear in array order. An empty array leaves the box with no items.
        for (T each : values) {
            comboBox.addItem(each);
        }
        comboBox.setRenderer(new DefaultComboBoxRenderer() {
            @Override
            @SuppressWarnings("unchecked")
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass call prepares the cell for this list, index and selection. Its
                // text is then replaced by the label provider's text, and a null value shows as
                // empty text without reaching the provider.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // The unchecked cast holds as long as only T values are added to the box, as the
                // loop above does.
                setText(value == null ? "" : labelProvider.getText((T) value));
                return this;
            }
        });
        return comboBox;
    }

    @Override
    public InputField createInputField(ActionListener listener) {
        InputField field = new InputField();
        field.addActionListener(listener);
        return field;
    }

    @Override
    public NumberField createNumberField(ActionListener listener) {
        // Delegates to the converter overload, passing ValueConverter.DUMMY_CONVERTER.
        return createNumberField(listener, ValueConverter.DUMMY_CONVERTER);
    }

    @Override
    public NumberField createNumberField(final ActionListener listener, ValueConverter converter) {
        final NumberField field = new NumberField(converter);
        field.addActionListener(listener);
        // The picker is bound in the field's own mode. When it requests apply, the field posts an
        // action event, which reaches the listener added above just as typed input does. A cancel
        // request does nothing here.
        NumberFieldUtils.bindNumberPicker(field, new CompletedListener() {
            @Override
            public void requestApply() {
                field.postActionEvent();
            }

            @Override
            public void requestCancel() {
            }
        }, field.getMode());
        return field;
    }

    @Override
    public JTree createTree() {
        // The root is an empty node that is never shown, so its children appear as top-level rows
        // with expand handles. Callers add those children.
        JTree tree = new JTree(new DefaultMutableTreeNode());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setRowHeight(32);
        return tree;
    }

    @Override
    public JPanel createWarningMessagePanel(String message) {
        JPanel panel = new JPanel(new BorderLayout(10, 0));
        panel.setBackground(new Color(255, 255, 200));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(new JLabel(ViewImageResource.formWarning()), BorderLayout.WEST);
        // Wrapping the message in HTML lets a long text break onto several lines beside the
        // warning icon.
        panel.add(new JLabel("<html>" + message + "</html>"), BorderLayout.CENTER);
        return panel;
    }

    @Override
    public JComponent createSeparator(Color color) {
        JSeparator separator = new JSeparator();
        separator.setForeground(color);
        // The 2-pixel height keeps the line thin. The 1-pixel width is left for the layout to
        // stretch.
        separator.setPreferredSize(new Dimension(1, 2));
        return separator;
    }

    @Override
    public JPanel verticalPanel(int gap) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The gap pads only the top and bottom. For example, verticalPanel(8) leaves 8 pixels
        // above the first child and 8 below the last, with no space between children.
        panel.setBorder(BorderFactory.createEmptyBorder(gap, 0, gap, 0));
        panel.setOpaque(false);
        return panel;
    }
}
