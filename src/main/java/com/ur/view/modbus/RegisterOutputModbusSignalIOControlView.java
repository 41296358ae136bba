/*
 * Control-bar row for a Modbus output register: it shows the register's value in a number field
 * and sends an entered value to the signal. A mouse press on the field sets a flag that stops
 * updatePanel from overwriting the text while it is edited. Submitting sends the value, records
 * the time and clears the flag. Refreshes resume once 200 ms have passed since the submission.
 */
package com.ur.view.modbus;

import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

public class RegisterOutputModbusSignalIOControlView extends AbstractModbusSignalIOControlView implements ActionListener {

    /**
     * Largest value a 16-bit register holds (2^16 − 1), the upper bound for both the message and
     * the validator.
     */
    private static final int MODBUS_REGISTER_VALUE_MAX = 65535;
    private NumberField signalValueField;
    private long timeWhenPressed;
    private boolean ignoreUpdatesForOutputRegister;
    private TextResource textResource;

    /**
     * Constructor.
     *
     * @param signal   -- signal associated with control bar
     * @param view     -- the context for the view
     */
    RegisterOutputModbusSignalIOControlView(final ModbusSignal signal, ProgramModeHolder programModeService, ViewContext view) {
        super(signal, programModeService);
        WidgetFactory widgetFactory = view.createWidgetFactory();
        URFontFactory fontFactory = view.getFontFactory();

        // This view is handed to the field; its actionPerformed handles submitted values.
        signalValueField = widgetFactory.createNumberField(this);
        signalValueField.setValueConverter(ValueConverter.INTEGER_CONVERTER);
        signalValueField.setFont(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM));

        this.textResource = view.getTextResource(TextResource.class);
    }

    @Override
    public AbstractModbusSignalIOControlView initComponents() {
        super.initComponents();
        signalValueField.setUnitWidth(0);
        signalValueField.setHorizontalAlignment(SwingConstants.RIGHT);
        signalValueField.setMode(Mode.PositiveWholeNumbers);
        // The error text shows the allowed range 0 to 65535 with an empty unit.
        String outOfBoundsOutputRegisterErrorMessage = textResource.wholeNumberOutOfRange(0L, "", (long) MODBUS_REGISTER_VALUE_MAX);
        // Values outside 0..65535 fail validation, matching what a register can hold.
        signalValueField.setErrorValidationStrategy(new ValidationStrategy[]{ValidationFactory.getRangeValidator(0.0, MODBUS_REGISTER_VALUE_MAX, true, outOfBoundsOutputRegisterErrorMessage)});
        signalValueField.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // From the press until the next submission, updatePanel leaves the field alone so
                // typing is not overwritten.
                ignoreUpdatesForOutputRegister = true;
            }
        });

        add(connectionStatusIcon);
        add(signalValueField);
        add(name);
        // Enabled state is set here and checked again on each refresh.
        signalValueField.setEnabled(canControlSignal());
        return this;
    }

    @Override
    public void updatePanel() {
        long t = System.currentTimeMillis();
        //allow some time after a press for the written value
        //to be reflected before displaying the signal value again
        if ((t - timeWhenPressed > 200) && !ignoreUpdatesForOutputRegister) {
            // The parent refresh runs before signalValue is shown in the field.
            super.updatePanel();
            signalValueField.setText(Integer.toString(signalValue));
            signalValueField.setEnabled(canControlSignal());
        }

    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The time is recorded before sending so that the 200 ms grace period starts at the
        // submission.
        timeWhenPressed = System.currentTimeMillis();
        // The signal's current value is passed along with the field text when the entry is turned
        // into an int.
        int out = PrimitiveUtils.parseInteger(signalValueField.getText(), modbusSignal.getValue());
        modbusSignal.sendModbusOutputRegisterValue(out);
        // Clearing the flag afterwards lets refreshes resume once the grace period has passed.
        ignoreUpdatesForOutputRegister = false;
    }

    @Override
    public void setWidthOfSignalValueField(int width) {
        // Setting the minimum, preferred and maximum sizes alike fixes the field at the given
        // width and 28 pixels high in any layout.
        signalValueField.setMinimumSize(new Dimension(width, 28));
        signalValueField.setPreferredSize(new Dimension(width, 28));
        signalValueField.setMaximumSize(new Dimension(width, 28));
    }
}
