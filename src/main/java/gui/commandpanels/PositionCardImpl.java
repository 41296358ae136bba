/*
 * The card of a point of a pattern (a waypoint under a Pattern node): the user sets the point from
 * the robot's position on the move screen, or moves the robot to it.
 */
package gui.commandpanels;

import com.ur.i18n.TextResource;
import com.ur.polyscope.move.legacy.MoveRequester;
import com.ur.polyscope.move.legacy.PositionRequester;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.vecmath.Point3d;

/**
 * Lets the user set or visit the position of the card's node. The set button asks the
 * PositionRequester for a position, and its callback stores the joint positions with the pose's
 * position and rotation, each copied into a new Point3d. The move button passes the node's joint
 * position vector to the MoveRequester. Both requests pass getFlipManager(). updateCard shows the
 * node's name and enables moving only once the node is defined.
 */
public class PositionCardImpl extends PositionCard {
    /**
     * Names end with the superclass's simple name, giving "setPosition.PositionCard" and
     * "moveHere.PositionCard".
     */
    public static final String SET_POSITION = "setPosition." + PositionCard.class.getSimpleName();
    public static final String MOVE_HERE = "moveHere." + PositionCard.class.getSimpleName();

    private final JLabel nameLabel = new JLabel();
    /**
     * A field because updateCard changes its enabled state; the set button is needed only in the
     * constructor.
     */
    private final JButton moveHereButton;

    @Inject
    PositionCardImpl(ViewContext viewContext, final PositionRequester positionRequester, final MoveRequester moveRequester) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        JButton setPositionButton = new JButton(textResource.setThisPoint());
        setPositionButton.setName(SET_POSITION);
        // The node changes only when the requester calls back with a pose, joint positions and TCP
        // offset.
        setPositionButton.addActionListener(e -> positionRequester.requestPosition(getFlipManager(),
                (pose, jointPositions, tcpOffset) -> getNode().setPosition(jointPositions, new Point3d(pose.getPos()), new Point3d(pose.getRot()))));
        moveHereButton = new JButton(textResource.moveToThisPosition());
        moveHereButton.setName(MOVE_HERE);
        moveHereButton.addActionListener(e -> moveRequester.moveTo(getFlipManager(), getNode().getJointPositionVector()));

        // @formatter:off
        viewContext.createFormBuilder().
                label(nameLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end(2).
                component(setPositionButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).
                component(moveHereButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
                setOnPanel(this);
        // @formatter:on
    }

    @Override
    protected void updateCard() {
        nameLabel.setText(getNode().getName());
        // While the node is undefined the move button is disabled, so a move to it cannot be
        // requested.
        moveHereButton.setEnabled(!getNode().isUndefined());
    }
}
