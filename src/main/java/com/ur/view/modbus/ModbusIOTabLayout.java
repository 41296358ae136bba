/*
 * Lets the Modbus tab hand two look decisions to an injected implementation: a final adjustment of
 * each signal view and the scroll pane around each list. EmptyModbusIOTabLayout keeps views
 * unchanged and uses plain scroll panes.
 */
package com.ur.view.modbus;

import java.awt.Component;

import javax.swing.JScrollPane;

public interface ModbusIOTabLayout {
    AbstractModbusSignalIOControlView adjustModbusSignalView(AbstractModbusSignalIOControlView view);
    JScrollPane createScrollPane(String title, java.awt.Component view);
    
    class EmptyModbusIOTabLayout implements ModbusIOTabLayout {
        @Override
        public AbstractModbusSignalIOControlView adjustModbusSignalView(AbstractModbusSignalIOControlView view) {
            return view;
        }

        @Override
        public JScrollPane createScrollPane(String title, java.awt.Component view) {
            return new JScrollPane(view);
        }        
    }
}
