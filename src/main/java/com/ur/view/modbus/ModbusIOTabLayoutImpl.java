/*
 * Gives each signal view of the Modbus tab a 65-pixel value field, and wraps each list in a titled
 * scroll pane whose content sits inside a black line.
 */
package com.ur.view.modbus;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class ModbusIOTabLayoutImpl implements ModbusIOTabLayout {

    @Override
    public AbstractModbusSignalIOControlView adjustModbusSignalView(AbstractModbusSignalIOControlView view) {
        view.setWidthOfSignalValueField(65);

        return view;
    }

    @Override
    public JScrollPane createScrollPane(String title, java.awt.Component view) {
        JScrollPane pane = new JScrollPane();
        pane.setViewportView(view);
        // The titled border is outermost, and inside it an empty border adds 7 px above the black
        // line, so the line starts below the title text.
        pane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(title),
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(7, 0, 0, 0),
                        BorderFactory.createLineBorder(Color.BLACK)
                )
        ));
        pane.setBackground(Color.white);
        return pane;
    }
}
