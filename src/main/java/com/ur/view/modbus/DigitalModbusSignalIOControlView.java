/*
 * Row for a digital Modbus signal, showing its value as a 32×32 icon button between the status LED
 * and the name. Pressing the button inverts a digital output and requests a new value. For 200 ms
 * after a press, updatePanel ignores refreshes, so the button is not redrawn from a value read
 * before the change arrived.
 */
package com.ur.view.modbus;

import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.resources.ViewfacadeImageResource;
import com.ur.view.constants.modbus.ModbusType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;

public class DigitalModbusSignalIOControlView extends AbstractModbusSignalIOControlView implements ActionListener {

   private final JButton signalStatusField = new JButton();
   /**
    * Time of the last press in milliseconds. It is zero before any press, so refreshes are not
    * suppressed at first.
    */
   private long timeWhenPressed;
   private Component fillBox = Box.createRigidArea(new Dimension(0, 0));

   DigitalModbusSignalIOControlView(ModbusSignal signal, ProgramModeHolder programModeService) {
      super(signal, programModeService);
   }

   @Override
   public AbstractModbusSignalIOControlView initComponents() {
      super.initComponents();
      signalStatusField.setBorderPainted(false);
      signalStatusField.setMinimumSize(new Dimension(32, 32));
      signalStatusField.setPreferredSize(new Dimension(32, 32));
      signalStatusField.setMaximumSize(new Dimension(32, 32));
      signalStatusField.setBackground(getBackground());
      signalStatusField.setForeground(getForeground());
      updateIcon();

      add(connectionStatusIcon);
      add(fillBox);
      add(signalStatusField);
      add(name);
      signalStatusField.addActionListener(this);
      return this;
   }

   public void updatePanel() {
      long now = System.currentTimeMillis(); // Do not disturb user - display button action immediately
      // Example: a refresh 150 ms after a press is skipped entirely, while one at 250 ms updates
      // the labels, the enabled state and the icon.
      if ((now - timeWhenPressed) > 200) {
         super.updatePanel();
         // The button is disabled whenever control is not allowed. The disabled icon still shows
         // the value.
         signalStatusField.setEnabled(canControlSignal());
         updateIcon();
      }
   }

   void setWidthOfSignalValueField(int width) {
      // The spacer takes what remains after the 32-pixel button and a 5-pixel gap. A width of 100
      // gives 63, and any width under 37 gives 0.
      int fillBoxWidth = width - signalStatusField.getPreferredSize().width - 5;
      if (fillBoxWidth < 0) {
         fillBoxWidth = 0;
      }
      fillBox.setMinimumSize(new Dimension(fillBoxWidth, 28));
      fillBox.setPreferredSize(new Dimension(fillBoxWidth, 28));
      fillBox.setMaximumSize(new Dimension(fillBoxWidth, 28));
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      timeWhenPressed = System.currentTimeMillis();
      // Only digital outputs are written. A value of 0 sends true and any other value sends false.
      // Other types only request an update.
      if (modbusSignal.getModbusType() == ModbusType.DIGITAL_OUTPUT) {
         modbusSignal.sendModbusOutputSignalChange(modbusSignal.getValue()==0);
      }
      modbusSignal.requestSignalUpdate();
   }

   private void updateIcon() {
      // A value of 0 shows the unselected icon and any other value shows the selected one, in both
      // the enabled and the disabled versions.
      signalStatusField.setIcon(
         signalValue == 0 ? ViewfacadeImageResource.unselectedIOEnabled() : ViewfacadeImageResource.selectedIOEnabled());
      signalStatusField.setDisabledIcon(
         signalValue == 0 ? ViewfacadeImageResource.unselectedIODisabled() : ViewfacadeImageResource.selectedIODisabled());
   }
}
