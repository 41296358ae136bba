/*
 * Concrete serial number screen that gives the control box buttons a custom toggle look and places
 * the widgets at fixed offsets from a centred left edge. On entry it sets the robot type from the
 * identification repository. When no type has been specified it enables every robot type button;
 * otherwise it enables only the button for the stored type.
 */
package com.ur.view.serialnumber;

import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.polyscope.robot.configuration.teachpendent.TPCapable;
import com.ur.swing.g5.G5LookAndFeel;

import gui.main.OnInitializeRobotSetup;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public class SerialNumberScreenImpl extends SerialNumberScreen {

    @Inject
    SerialNumberScreenImpl(OnInitializeRobotSetup onInitializeRobotSetup,
                       RobotIdentificationProvider repository,
                       Set<RobotTypeIdentifier> robotTypeIdentifiers,
                       Set<TPCapable> tpCapabilities) {
        super(onInitializeRobotSetup, repository, robotTypeIdentifiers, tpCapabilities);
    }

    @Override
    protected void makeControlBoxButton(JToggleButton controlBoxButton, final ControlBoxType type) {
        super.makeControlBoxButton(controlBoxButton, type);
        // This runs from the base constructor through initComponents, before this class's
        // constructor body, so it must not depend on fields of this class.
        controlBoxButton.setUI(new FancyToggleButtonUI());
    }

    @Override
    public void enter(Object o) {
        super.enter(o);

        // super.enter runs first, so the veto and the layout are in place before the type state is
        // read.
        final boolean robotTypeSpecified = repository.get().isRobotTypeSpecified();
        // Sets the type from the repository so the pendant lookup works before any serial is
        // typed; update may replace it with a matched type.
        robotTypeId = repository.get().getRobotTypeId();

        // Enable all robot type buttons if the type of the robot has not yet been set.
        // Otherwise only the type of the robot that has been specified is enabled.
        for (final Map.Entry<RobotTypeIdentifier, JToggleButton> entry : robotTypeButtonMappings.entrySet()) {
            final RobotTypeIdentifier type = entry.getKey();
            final JToggleButton button = entry.getValue();
            if (!robotTypeSpecified) {
                button.setEnabled(true);
            } else {
                button.setEnabled(type.equals(robotTypeId));
            }
        }
        // Refreshes the prompt, the pendant list and the OK state for the stored type and the
        // current field text.
        update();
    }

    private static class FancyToggleButtonUI extends MetalToggleButtonUI {

        /**
         * Follows the Swing convention that a UI delegate offers a static createUI factory.
         */
        public static ComponentUI createUI(JComponent componentModel) {
            return new FancyToggleButtonUI();
        }

        @Override
        public void installDefaults(AbstractButton b) {
            super.installDefaults(b);
            // Selected buttons use the header highlight colour and disabled buttons use the colour
            // between cards.
            selectColor = G5LookAndFeel.SELECTED_HEADER_BACKGROUND;
            disabledTextColor = G5LookAndFeel.BETWEEN_CARD_COLOR;
        }
    }

    @Override
    protected void addAllPanels(int leftPos) {
        // Clears the earlier placements so that each call lays out from scratch with the new
        // offset.
        removeAll();

        // Coordinates are in pixels, with x measured from leftPos and rows at y 120, 140, 220,
        // 250, 300, 540 and 570; a height of -1 uses the preferred height.
        add(chooseControlBoxLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 120, 300, -1));
        add(controlBoxTypePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 140, 300, 50));
        add(jToggleButtonEuromap67, new org.netbeans.lib.awtextra.AbsoluteConstraints(310 + leftPos, 140, 120, 50));
        add(serialTextLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 220, 300, -1));
        add(serialField, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 250, 300, 39));
        add(backspaceButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310 + leftPos, 250, 105, 39));
        add(numberButtonsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 300, 300, 220));
        add(tpTypeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 540, 300, -1));
        add(tpTypeComboBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(leftPos, 570, 300, 45));
        // OK sits 410 pixels right of leftPos, beside the combo box; with leftPos at 337 it spans
        // x 747 to 867.
        add(okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(410 + leftPos, 570, 120, 45));
    }
}
