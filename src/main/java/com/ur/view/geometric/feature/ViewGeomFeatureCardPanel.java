/*
 * Card panel showing a geometric feature, with a button that moves the robot to the feature's
 * pose. enter stores the feature passed in, and updateCard shows the button only when that feature
 * is defined. Pressing the button first checks the powered-on requirement. Then, if the feature is
 * still defined and the auto-move helper accepts its transform, the panel pushes the current card
 * and switches to the auto-move tab targeting that pose.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.monitor.model.Pose6d;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.move.automove.AutoMoveTab;
import com.ur.move.automove.AutoMoveTitleComposite;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.swing.CardPanel;
import com.ur.swing.help.HelpIdAssigner;

import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Class that views the data of a geom feature.
 */
public class ViewGeomFeatureCardPanel extends CardPanel {

    /**
     * Component name given to the move button.
     */
    private static final String MOVE_ROBOT_TO_FEATURE = "moveRobotToFeature.ViewGeomFeatureCardPanel";

    protected final NamingService namingService;
    protected final PoweredOnRobotRequirement poweredOnRobotRequirement;
    protected final TextResource textResource;
    private final AutoMoveHelper autoMoveHelper;

    /**
     * Last feature received by enter; it survives later enter calls that carry other data.
     */
    GeomPoseNodeContributed geomPoseNodeContributed = null;

    /**
     * Set to true for the duration of updateCard's visibility change.
     */
    protected boolean updating = false;
    JPanel jPanel1;

    private JButton moveRobotToFeatureButton;

    /**
     * Constructor for ViewGeomFeatureCardPanel
     * @param namingService the naming service
     * @param poweredOnRobotRequirement for moving the robot to the feature
     * @param textResource for text
     * @param helpIdAssigner the help id assigner
     * @param autoMoveHelper to go to move robot to feature
     */
    ViewGeomFeatureCardPanel(final NamingService namingService, final PoweredOnRobotRequirement poweredOnRobotRequirement,
                             final TextResource textResource, final AutoMoveHelper autoMoveHelper,
                             HelpIdAssigner helpIdAssigner) {
        this.namingService = namingService;
        this.poweredOnRobotRequirement = poweredOnRobotRequirement;
        this.textResource = textResource;
        this.autoMoveHelper = autoMoveHelper;
        initComponents();
        // The help id is assigned after initComponents, which is what creates the button.
        helpIdAssigner.assignHelpId(this.moveRobotToFeatureButton, "gui:geom_edit_move_robot_to_feature");
    }

    @Override
    public void enter(Object data) {
        if (data instanceof GeomPoseNodeContributed) {
                    this.geomPoseNodeContributed = (GeomPoseNodeContributed) data;
        }
        // Non-feature data still refreshes the card if a feature was stored earlier; with none
        // stored, nothing happens.
        if (this.geomPoseNodeContributed != null) {
            updateCard();
        }
    }

    /**
     * Shows or hides controls on the card based on whether the feature is undefined or not.
     */
    protected void updateCard() {
        updating = true;
        // The button is shown only for defined features, matching the isUndefined check in the
        // action handler.
        this.moveRobotToFeatureButton.setVisible(!geomPoseNodeContributed.isUndefined());
        updating = false;
    }

    @Override
    public Object exit() {
        return null;
    }

    protected void initComponents() {

        jPanel1 = new JPanel();
        JPanel jPanel2 = new JPanel();
        JPanel jPanel3 = new JPanel();
        this.moveRobotToFeatureButton = new JButton();
 
        setLayout(new BorderLayout());

        // Left-side grid of three rows, created empty here; the field is package-visible.
        jPanel1.setLayout(new GridLayout(3,1));

        add(jPanel1, BorderLayout.BEFORE_LINE_BEGINS);

        // Card layout holding a single card, "card4", which is the right-aligned button row.
        jPanel2.setLayout(new CardLayout());

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        this.moveRobotToFeatureButton.setText(textResource.moveRobotHere());
        this.moveRobotToFeatureButton.setName(MOVE_ROBOT_TO_FEATURE);
        this.moveRobotToFeatureButton.addActionListener(new ActionListener() {
                    @Override
			public void actionPerformed(ActionEvent evt) {
                        // checkAndNotify gates the move on the robot being powered on; when it
                        // returns false the handler does nothing further.
                        if (poweredOnRobotRequirement.checkAndNotify()) {
                            moveRobotToFeatureButtonActionPerformed();
                }
            }
                });
        jPanel3.add(this.moveRobotToFeatureButton);

        jPanel2.add(jPanel3, "card4");

        add(jPanel2, BorderLayout.CENTER);
    }


    private void moveRobotToFeatureButtonActionPerformed() {
        // All three conditions must hold: a stored feature, a defined one, and the auto-move
        // helper ready for its transform. Otherwise the click is ignored.
        if (this.geomPoseNodeContributed != null && !this.geomPoseNodeContributed.isUndefined()
                 && this.autoMoveHelper.isReadyToTransitionToAutoMove(this.geomPoseNodeContributed.getTransform())) {
            // switch to auto move towards the feature's pose
            final Pose6d targetPose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(this.geomPoseNodeContributed.getTransform());
            // The current card is stacked before switching, and the title composite is built from
            // the target pose and the feature's toString.
            stackCurrentCardAndSwitchTo(AutoMoveTab.class,
            		new AutoMoveTitleComposite(targetPose, this.geomPoseNodeContributed.toString()));
        }
    }
}
