/*
 * The card of a waypoint: it chooses the kind of waypoint (fixed, relative or variable), sets the
 * waypoint from the robot's position on the move screen (a relative waypoint also its starting
 * point), moves the robot to it, chooses between stopping at it and blending with a radius, and
 * shows the card contributions below.
 */
package gui.commandpanels;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.move.legacy.MoveRequester;
import com.ur.polyscope.move.legacy.PositionRequester;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.units.Units;

import java.util.Set;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.vecmath.Point3d;

public class WaypointCardImpl extends WaypointCard {
    /**
     * Each name is built from the base class's simple name, e.g. "stopOption.WaypointCard".
     */
    public static final String SET_FROM_POINT = "SetFromPoint." + WaypointCard.class.getSimpleName();
    public static final String STOP_OPTION = "stopOption." + WaypointCard.class.getSimpleName();
    public static final String BLEND_OPTION = "blendOption." + WaypointCard.class.getSimpleName();
    public static final String BLEND_FIELD = "blendField." + WaypointCard.class.getSimpleName();

    private final PositionRequester positionRequester;
    private final JLabel nameLabel = new JLabel();
    /**
     * Only these three types are offered, in this order. updateCard selects whichever the node
     * reports.
     */
    private final JComboBox<PositionNodeType> typeComboBox = new JComboBox<PositionNodeType>(
            new PositionNodeType[] {PositionNodeType.FIXED, PositionNodeType.RELATIVE, PositionNodeType.VARIABLE});
    private final JButton setFromPointButton = new JButton();
    private final JButton moveHereButton = new JButton();
    private final JRadioButton stopRadioButton = new JRadioButton();
    private final JRadioButton blendRadioButton = new JRadioButton();
    private final JTextField blendRadiusField = new JTextField(6);
    /**
     * True while updateCard sets the type combo box. That call fires the combo's action event, and
     * the guard keeps it from writing the type back and calling updateCard again.
     */
    private boolean updating;

    @Inject
    WaypointCardImpl(ViewContext viewContext, Set<ProgramNodeCardContribution> programNodeCardContributions,
                     PositionRequester positionRequester, final MoveRequester moveRequester) {
        // The contributions go to the base class. addContributions later puts them in the last row
        // of the layout.
        super(viewContext, programNodeCardContributions);
        this.positionRequester = positionRequester;
        com.ur.i18n.TextResource textResource = viewContext.getTextResource(com.ur.i18n.TextResource.class);

        typeComboBox.setName(SELECT_WAYPOINT_TYPE);
        typeComboBox.addActionListener(e -> {
            if (!updating) {
                getNode().setPositionNodeType((PositionNodeType) typeComboBox.getSelectedItem());
                updateCard();
            }
        });
        JButton setWaypointButton = new JButton(textResource.setThisWaypoint());
        setWaypointButton.setName(SET_WAYPOINT);
        // Both set buttons use requestPosition: false sets the waypoint itself, and true sets the
        // starting point of a relative waypoint.
        setWaypointButton.addActionListener(e -> requestPosition(false));
        setFromPointButton.setText(textResource.setThisPoint());
        setFromPointButton.setName(SET_FROM_POINT);
        setFromPointButton.addActionListener(e -> requestPosition(true));
        moveHereButton.setText(textResource.moveToThisPosition());
        moveHereButton.setName(MOVE_ROBOT_HERE);
        // Sends the flip manager and the node's joint position vector to the move requester.
        // updateCard enables this button only for a defined FIXED waypoint.
        moveHereButton.addActionListener(e -> moveRequester.moveTo(getFlipManager(), getNode().getJointPositionVector()));

        stopRadioButton.setText(textResource.stopAtThisPoint());
        stopRadioButton.setName(STOP_OPTION);
        // Choosing stop also sets the node to use the shared blend parameter.
        stopRadioButton.addActionListener(e -> {
            getNode().setStopPoint(true);
            getNode().setUseSharedBlendParameter(true);
            updateCard();
        });
        blendRadioButton.setText(textResource.blendWithRadius());
        blendRadioButton.setName(BLEND_OPTION);
        // Choosing blend clears the stop flag and then passes the radius field's current text to
        // parseBlendValue, so the shown radius is applied at once.
        blendRadioButton.addActionListener(e -> {
            getNode().setStopPoint(false);
            parseBlendValue(blendRadiusField);
            updateCard();
        });
        // The group makes the two options exclusive in the UI, and updateCard also sets both from
        // the same node flag.
        ButtonGroup blendGroup = new ButtonGroup();
        blendGroup.add(stopRadioButton);
        blendGroup.add(blendRadioButton);
        blendRadiusField.setName(BLEND_FIELD);
        // Enter in the field only parses the value. Unlike the radio buttons, this listener does
        // not call updateCard.
        blendRadiusField.addActionListener(e -> parseBlendValue(blendRadiusField));

        // @formatter:off
        viewContext.createFormBuilder().
                headerLabel(viewContext.getTextResource(CommandNamesResource.class).Waypoint(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                label(nameLabel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(typeComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2).
                component(setWaypointButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(setFromPointButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                component(moveHereButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2).
                component(stopRadioButton, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end().
                component(blendRadioButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(blendRadiusField, FormBuilder.PanelConstraints.SPAN_1_COLUMN).
                label(Units.getText("UNIT_mm")).end(2).
                component(addContributions(), FormBuilder.PanelConstraints.SPAN_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint");
    }

    /** Opens the move screen; what the user accepts there becomes the waypoint, or the starting point of a relative one. */
    private void requestPosition(final boolean fromPoint) {
        // The callback runs only when the move screen delivers a position. It marks whether this
        // is the starting point and then stores the joints together with the pose's position and
        // rotation, each copied into a new Point3d.
        positionRequester.requestPosition(getFlipManager(), (pose, jointPositions, tcpOffset) -> {
            getNode().setGettingFromPosition(fromPoint);
            getNode().setPosition(jointPositions, new Point3d(pose.getPos()), new Point3d(pose.getRot()));
        });
    }

    @Override
    protected void updateCard() {
        updating = true;
        nameLabel.setText(getNode().getName());
        typeComboBox.setSelectedItem(getNode().getPositionNodeType());
        // The starting point button is shown only for RELATIVE waypoints.
        setFromPointButton.setVisible(getNode().getPositionNodeType() == PositionNodeType.RELATIVE);
        // The move button is enabled only for a defined FIXED waypoint. A RELATIVE or VARIABLE
        // one, or an undefined FIXED one, disables it.
        moveHereButton.setEnabled(!getNode().isUndefined() && getNode().getPositionNodeType() == PositionNodeType.FIXED);
        stopRadioButton.setSelected(getNode().isStopPoint());
        // Both buttons follow one flag, so exactly one of them is selected after a refresh.
        blendRadioButton.setSelected(!getNode().isStopPoint());
        blendRadiusField.setEnabled(!getNode().isStopPoint());
        // The node's radius is passed through Units.convert_from_m before display, beside the mm
        // label.
        blendRadiusField.setText(Units.convert_from_m(getNode().getBlendRadius()));
        updating = false;
    }
}
