/*
 * Base Swing row for one Modbus signal, with a connection-status LED label, a name label and a
 * cached copy of the signal value. initComponents sets the layout and a click listener, then calls
 * updatePanel. updatePanel refreshes the name, the icon and the value from the signal. Subclasses
 * add their own widgets after calling the super version. canControlSignal combines the signal
 * direction, the connection state and the program mode to decide whether the user may change the
 * value.
 */
package com.ur.view.modbus;

import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.resources.ButtonImageResource;
import com.ur.view.constants.modbus.ModbusConnection;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EnumMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractModbusSignalIOControlView extends JPanel {
   protected ModbusSignal modbusSignal;
   protected JLabel connectionStatusIcon;
   private static final Icon BAD_RESPONSE_TIME_ICON = ButtonImageResource.yellowLed24();
   /**
    * Maps each connection state to an LED icon. It is filled once by the static block at the end
    * of the class and read only by getStatusIcon.
    */
   private static final EnumMap<ModbusConnection, Icon> CONNECTION_2_ICON = new EnumMap<ModbusConnection, Icon>(ModbusConnection.class);
   protected JLabel name;
   /**
    * The value read from the signal in updatePanel, for subclasses to render. It is stale until
    * the next updatePanel.
    */
   protected int signalValue;
   private ProgramModeHolder programModeService;

   AbstractModbusSignalIOControlView(ModbusSignal signal, ProgramModeHolder programModeService) {
      super();
      this.modbusSignal = signal;
      this.programModeService = programModeService;
      name = new JLabel();
      connectionStatusIcon = new JLabel();
   }

   /**
    * Notice, any subclass implementation must call this super implementation
    *
    * @return returns itself
    */
   public AbstractModbusSignalIOControlView initComponents() {
      setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
      setBackground(Color.WHITE);

      setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
      // A click anywhere on the row only asks the signal for an update. The shown value changes
      // only when updatePanel runs again.
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent me) {
            modbusSignal.requestSignalUpdate();
         }
      });

      // Runs last, so the labels and the value already hold the signal's state when initComponents
      // returns.
      updatePanel();
      return this;
   }

   public void updatePanel() {
      // For a signal on pin 3 this gives "<default name> [3]".
      name.setText(modbusSignal.getDefaultName() + " [" + Integer.toString(modbusSignal.getPin()) + ']');
      connectionStatusIcon.setIcon(getStatusIcon());

      signalValue = modbusSignal.getValue();
   }

   private Icon getStatusIcon() {
      ModbusConnection connectionStatus = modbusSignal.getConnectionStatus();
      Icon statusIcon;
      // A working connection with slow responses shows the yellow LED instead of the green one.
      if (connectionStatus == ModbusConnection.CONNECTION_OK && modbusSignal.hasBadResponseTime()) {
         statusIcon = BAD_RESPONSE_TIME_ICON;
      }
      else {
         statusIcon = CONNECTION_2_ICON.get(connectionStatus);
      }

      // A status with no map entry, such as null, falls back to the gray disconnected LED.
      if (statusIcon == null) {
         statusIcon = CONNECTION_2_ICON.get(ModbusConnection.DISCONNECTED);
      }
      return statusIcon;
   }

   protected boolean canControlSignal() {
      // Only outputs on a working connection qualify. Choice 0 allows control in any program mode,
      // choice 1 only outside ReadOnly mode, and any other choice never.
      if (!modbusSignal.isInput() && (modbusSignal.getConnectionStatus() == ModbusConnection.CONNECTION_OK)) {
         // 0: modifiable while running, 1: modifiable while stopped
         if (modbusSignal.getModificationChoice() == 0 ||
            ((modbusSignal.getModificationChoice() == 1) &&
             (programModeService.getMode() != ProgramModeHolder.ProgramMode.ReadOnly))) {
            return true;
         }
      }
      return false;
   }

   /**
    * Subclasses size their value widget to the given width in pixels.
    */
   abstract void setWidthOfSignalValueField(int width);

   public ModbusSignal getModbusSignal() {
      return modbusSignal;
   }

   static {
      CONNECTION_2_ICON.put(ModbusConnection.CONNECTION_OK, ButtonImageResource.greenLed24());
      CONNECTION_2_ICON.put(ModbusConnection.DISCONNECTED, ButtonImageResource.grayLed24());
      CONNECTION_2_ICON.put(ModbusConnection.CONNECTING, ButtonImageResource.grayLed24());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_ILLEGAL_FUNCTION_CODE, ButtonImageResource.yellowLed24E1());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_ILLEGAL_DATA_ACCESS, ButtonImageResource.yellowLed24E2());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_ILLEGAL_DATA_VALUE, ButtonImageResource.yellowLed24E3());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_SERVER_FAILURE, ButtonImageResource.yellowLed24E4());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_ACKNOWLEDGE, ButtonImageResource.yellowLed24E5());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_SERVER_BUSY, ButtonImageResource.yellowLed24E6());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_GATEWAY_PROBLEM, ButtonImageResource.yellowLed24EA());
      CONNECTION_2_ICON.put(ModbusConnection.EXCEPTION_GATEWAY_PROBLEM_TARGET_FAILURE, ButtonImageResource.yellowLed24EB());
   }
}
