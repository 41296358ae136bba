/*
 * Combines a document filter, a document listener and custom layout and painting. The filter
 * checks single-character edits against the mode, and the listener revalidates the text on every
 * change. The converter maps between the text and the model value in setValue and getValue.
 * getInsets widens the right inset so that paintComponent can draw the unit there without the text
 * running under it.
 */
package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for a number in a unit. Its mode limits what can be typed, its value converter
 * turns the text into the model value and back, and its validation strategies mark the field
 * (error: red, with the reason under it; warning: yellow) whenever its text changes. The unit is
 * drawn at the right end of the field.
 */
public class NumberField extends JTextField {

    /**
     * Column count passed to JTextField for the preferred width when no size is set.
     */
    private static final int DEFAULT_COLUMNS = 6;

    private ValueConverter converter;
    private DecimalFormat format;
    private Mode mode = Mode.Standard;
    private String unit = "";
    /**
     * A negative value measures the unit's text, zero hides the unit and reserves no room for it,
     * and a positive value reserves exactly that many pixels.
     */
    private int unitWidth = -1;
    private ValidationStrategy[] errorStrategies = new ValidationStrategy[0];
    private ValidationStrategy[] warningStrategies = new ValidationStrategy[0];
    /**
     * The message currently shown for an error; it starts as a registration that is already closed
     * so that it can be removed without a null check.
     */
    private BindingRegistration errorMessage = BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED;

    public NumberField() {
        this(ValueConverter.DUMMY_CONVERTER);
    }

    public NumberField(ValueConverter converter) {
        super(DEFAULT_COLUMNS);
        // The converter is set before the filter and listener are attached; the no-argument
        // constructor passes the dummy converter.
        setValueConverter(converter);
        ((AbstractDocument) getDocument()).setDocumentFilter(new ModeFilter());
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                validateText(false);
            }

            public void removeUpdate(DocumentEvent e) {
                validateText(false);
            }

            public void changedUpdate(DocumentEvent e) {
                validateText(false);
            }
        });
    }

    public void setValueConverter(ValueConverter converter) {
        this.converter = converter;
        // Only a non-empty unit from the converter replaces the current one, so a unit set earlier
        // by setUnit survives a converter without a unit.
        if (converter != null && converter.getUnit() != null && !converter.getUnit().isEmpty()) {
            setUnit(converter.getUnit());
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setFormat(DecimalFormat format) {
        this.format = format;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        repaint();
    }

    public String getUnit() {
        return unit;
    }

    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
        revalidate();
    }

    /**
     * Setting preferred, minimum and maximum to the same size keeps layouts from stretching or
     * shrinking the field.
     */
    public void setNumberFieldWidth(int width, int height) {
        Dimension size = new Dimension(width, height);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
    }

    public void setRestrictionsText(String restrictionsText) {
        setToolTipText(restrictionsText);
    }

    public void setValue(double value) {
        setValue((Object) Double.valueOf(value));
    }

    public void setValue(int value) {
        setValue((Object) Integer.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        // A number goes through the explicit format if one is set, or else through the converter's
        // format when the converter works with numbers; anything else is turned into text by the
        // converter's fromModel.
        if (value instanceof Number && (format != null || converter instanceof ValueConverter.Numbers)) {
            setText(format != null ? format.format(value) : ((ValueConverter.Numbers) converter).getFormat().format(value));
        } else {
            setText(String.valueOf(converter.fromModel(value)));
        }
    }

    @SuppressWarnings("unchecked")
    public Object getValue() {
        // Returns the converter's reading of the raw text, unvalidated.
        return converter.fromGui(getText());
    }

    public void setErrorValidationStrategy(ValidationStrategy... strategies) {
        errorStrategies = strategies == null ? new ValidationStrategy[0] : strategies;
    }

    public void setWarningValidationStrategy(ValidationStrategy... strategies) {
        warningStrategies = strategies == null ? new ValidationStrategy[0] : strategies;
    }

    public ValidationStrategy[] getErrorValidationStrategies() {
        return errorStrategies;
    }

    /** Validates the text now and shows the reason of an error under the field. */
    public void forceValidation() {
        validateText(true);
    }

    /**
     * Runs on every text change with showMessage false, and from forceValidation with true.
     */
    private void validateText(boolean showMessage) {
        String text = getText();
        // The previous error message is removed first, so at most one message is shown at a time.
        errorMessage.removeRegistration();
        errorMessage = BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED;
        for (ValidationStrategy each : errorStrategies) {
            if (each != null && !each.isValid(text)) {
                // The first failing error strategy wins and warnings are then not checked. Its
                // reason is passed only when forced or when the field is on screen; otherwise the
                // error is marked without a message.
                errorMessage = DisplayMessageFactory.error(this, showMessage || isShowing() ? each.getErrorMessage(text) : null);
                return;
            }
        }
        // Warnings are checked only when no error strategy failed; the first failing one paints
        // the field with the warning colour.
        for (ValidationStrategy each : warningStrategies) {
            if (each != null && !each.isValid(text)) {
                setBackground(DisplayMessageFactory.WARNING_COLOR);
                return;
            }
        }
        setBackground(DisplayMessageFactory.OK_COLOR);
    }

    @Override
    public Insets getInsets() {
        Insets insets = super.getInsets();
        // Adds room for the unit on the right: with unitWidth -1 and a unit measuring 16 pixels,
        // the right inset grows by 22, and the typed text stops before the unit.
        int width = unitWidth >= 0 ? unitWidth : (unit.isEmpty() ? 0 : getFontMetrics(getFont()).stringWidth(unit) + 6);
        return new Insets(insets.top, insets.left, insets.bottom, insets.right + width);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A unit width of zero hides the unit even when one is set, matching the zero width
        // reserved in getInsets.
        if (!unit.isEmpty() && unitWidth != 0) {
            FontMetrics metrics = g.getFontMetrics(getFont());
            Insets insets = super.getInsets();
            // Uses the border's own insets, not the widened ones, so the unit is right-aligned 3
            // pixels inside the border.
            int x = getWidth() - insets.right - metrics.stringWidth(unit) - 3;
            // Centres the text vertically: a height of 30, ascent 12 and descent 3 give a baseline
            // at 19.
            int y = (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2;
            g.setColor(getDisabledTextColor());
            g.drawString(unit, x, y);
        }
    }

    /**
     * Checks edits against the mode before they reach the document; an insert is routed through
     * replace with nothing removed.
     */
    private final class ModeFilter extends DocumentFilter {
        @Override
        public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes) throws BadLocationException {
            replace(bypass, offset, 0, text, attributes);
        }

        @Override
        public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes) throws BadLocationException {
            String current = bypass.getDocument().getText(0, bypass.getDocument().getLength());
            String next = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
            // Only single-character edits are checked, against the trimmed text that would result.
            // Removals, where text is null, and longer texts such as those from setText or a paste
            // pass unchecked.
            if (text == null || text.length() != 1 || mode.accepts(next.trim())) {
                super.replace(bypass, offset, length, text, attributes);
            }
        }
    }
}
