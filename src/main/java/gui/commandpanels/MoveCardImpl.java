/*
 * The card of a Move node: it chooses the kind of move (joint, linear or process), the TCP the
 * move uses, the speed and acceleration shared by its waypoints (and the shared blend radius of a
 * process move), and resets the speed and acceleration to the defaults.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.tcp.TCPType;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.units.Units;

import gui.program.MotionDefiningNode;
import gui.program.MoveNode;

import java.awt.Component;

import javax.inject.Inject;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * Edits a MoveNode. Widget listeners write user changes to the node, and updateCard copies the
 * node's state back into every widget. The updating flag is true for the whole of updateCard, so
 * the combo box action events fired by its setSelectedItem calls are not written back to the node;
 * without it a refresh would call setMotionType and re-enter updateCard. Speed and acceleration
 * pass through SpeedFieldParser and AccelerationFieldParser in both directions, while the blend
 * radius is converted between metres and display text with Units. Changing the motion type and
 * resetting to defaults both end with updateCard.
 */
public class MoveCardImpl extends MoveCard {
    /**
     * Each name ends with the superclass's simple name, not this class's, so the speed field is
     * named "speedField.MoveCard".
     */
    public static final String MOTION_TYPE_COMBO_BOX = "MOTION_TYPE_COMBO_BOX." + MoveCard.class.getSimpleName();
    public static final String SPEED_FIELD = "speedField." + MoveCard.class.getSimpleName();
    public static final String ACCELERATION_FIELD = "accelerationField." + MoveCard.class.getSimpleName();
    public static final String BLEND_FIELD = "blendField." + MoveCard.class.getSimpleName();

    /**
     * Offers every MotionType constant, in enum order.
     */
    private final JComboBox<MotionDefiningNode.MotionType> motionTypeComboBox =
            new JComboBox<MotionDefiningNode.MotionType>(MotionDefiningNode.MotionType.values());
    /**
     * Only two TCP choices are offered: the active TCP and the tool flange.
     */
    private final JComboBox<TCPType> tcpComboBox = new JComboBox<TCPType>(new TCPType[] {TCPType.ACTIVE_TCP, TCPType.TOOL_FLANGE});
    private final JTextField speedField = new JTextField(6);
    private final JTextField accelerationField = new JTextField(6);
    private final JTextField blendField = new JTextField(6);
    /**
     * True only while updateCard copies node values into the widgets; listeners check it to skip
     * writing those values back.
     */
    private boolean updating;

    @Inject
    MoveCardImpl(ViewContext viewContext) {
        final TextResource textResource = viewContext.getTextResource(TextResource.class);
        final CommandNamesResource commandNames = viewContext.getTextResource(CommandNamesResource.class);

        motionTypeComboBox.setName(MOTION_TYPE_COMBO_BOX);
        motionTypeComboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Each of the three motion types is shown as its localized command name; any other
                // value, such as null, is shown unchanged.
                Object label = value == MotionDefiningNode.MotionType.JOINT_MOVE ? commandNames.MoveJ()
                        : value == MotionDefiningNode.MotionType.LINEAR_MOVE ? commandNames.MoveL()
                        : value == MotionDefiningNode.MotionType.PROCESS_MOVE ? commandNames.MoveP() : value;
                return super.getListCellRendererComponent(list, label, index, isSelected, cellHasFocus);
            }
        });
        motionTypeComboBox.addActionListener(e -> {
            if (!updating) {
                getNode().setMotionType((MotionDefiningNode.MotionType) motionTypeComboBox.getSelectedItem());
                // Refreshing lets the blend field's enabled state follow isProcessMove for the new
                // motion type.
                updateCard();
            }
        });
        // TCP_COMBO_BOX and RESET are inherited names from MoveCard.
        tcpComboBox.setName(TCP_COMBO_BOX);
        tcpComboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // ACTIVE_TCP shows localized text, TOOL_FLANGE the fixed text "Tool flange", and
                // any other value is shown unchanged.
                Object label = value == TCPType.ACTIVE_TCP ? textResource.ActiveTCP() : value == TCPType.TOOL_FLANGE ? "Tool flange" : value;
                return super.getListCellRendererComponent(list, label, index, isSelected, cellHasFocus);
            }
        });
        tcpComboBox.addActionListener(e -> {
            if (!updating) {
                // Only the TCP type changes here, so the card is not refreshed.
                getNode().setTCPType((TCPType) tcpComboBox.getSelectedItem());
            }
        });
        speedField.setName(SPEED_FIELD);
        // A JTextField fires an action only when the user presses Enter, so the node is updated on
        // commit, not on each keystroke.
        speedField.addActionListener(e -> SpeedFieldParser.parse(speedField, getNode()));
        accelerationField.setName(ACCELERATION_FIELD);
        accelerationField.addActionListener(e -> AccelerationFieldParser.parse(accelerationField, getNode()));
        blendField.setName(BLEND_FIELD);
        blendField.addActionListener(e -> {
            try {
                // The typed text is converted to metres before it is stored on the node.
                getNode().setSharedProcessMoveBlendRadius(Units.convert_to_m(blendField.getText()));
            } catch (RuntimeException notANumber) {
                // When the conversion throws, the node keeps its radius and the field is reset to
                // show it.
                blendField.setText(Units.convert_from_m(getNode().getSharedProcessMoveBlendRadius()));
            }
        });
        JButton resetButton = new JButton(textResource.resetToDefaults());
        resetButton.setName(RESET);
        resetButton.addActionListener(e -> {
            getNode().resetToDefaults();
            // Refreshes every widget, because the reset changes node values that the widgets still
            // show.
            updateCard();
        });

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(commandNames.Move(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(motionTypeComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2).
                label(textResource.tcp(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(tcpComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                label(textResource.Speed(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(speedField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                label(textResource.toolAcceleration(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(accelerationField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).end().
                label(textResource.blendWithRadius(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(blendField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                label(Units.getText("UNIT_mm")).end(2).
                component(resetButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_move");
    }

    @Override
    protected void updateCard() {
        // Set before any setSelectedItem call, because those calls fire the combo box action
        // listeners.
        updating = true;
        MoveNode node = getNode();
        motionTypeComboBox.setSelectedItem(node.getMotionType());
        tcpComboBox.setSelectedItem(node.getTCPType());
        SpeedFieldParser.update(speedField, node);
        AccelerationFieldParser.update(accelerationField, node);
        blendField.setText(Units.convert_from_m(node.getSharedProcessMoveBlendRadius()));
        blendField.setEnabled(node.isProcessMove());
        updating = false;
    }
}
