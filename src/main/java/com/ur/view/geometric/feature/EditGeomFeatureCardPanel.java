/*
 * Abstract card for inspecting and editing a joggable geometric feature: show-axes and joggable
 * check boxes, plus buttons to reteach the position (move tab), edit the pose numerically and move
 * the robot to the feature (auto-move tab). enter stores the feature and calls updateCard, which
 * syncs every control from it; the updating flag stops listeners from writing those programmatic
 * changes back. Buttons that drive the robot first pass the powered-on requirement.
 * UpdatePlaneNodeCallback copies the results of the plane teach wizard into a plane node.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.move.automove.AutoMoveTab;
import com.ur.move.automove.AutoMoveTitleComposite;
import com.ur.move.poseeditor.FeaturePoseEditorPanelImpl;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.swing.CardPanel;
import com.ur.swing.help.HelpIdAssigner;

import gui.commandpanels.WaypointCard;
import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class EditGeomFeatureCardPanel extends CardPanel {
	/**
	 * Reuses the waypoint card's component name, so both cards' change buttons share one name.
	 */
	public static final String SET_THIS_POINT = WaypointCard.CHANGE_THIS_FEATURE_BUTTON;


    public static final String MOVE_ROBOT_TO_FEATURE = "moveRobotToFeature.EditGeomFeatureCardPanel";
    public final static String EDIT_FEATURE = EditGeomFeatureCardPanel.class.getSimpleName() + ".editFeature";
	protected final NamingService namingService;
	protected final PoweredOnRobotRequirement poweredOnRobotRequirement;
	protected final TextResource textResource;
	private final AutoMoveHelper autoMoveHelper;
	protected JoggableGeomFeature joggableGeomFeature = null;
	/**
	 * True only while updateCard copies feature state into the controls; listeners check it so
	 * those writes do not flow back into the feature.
	 */
	protected boolean updating = false;
	JPanel jPanel1;
	JCheckBox joggableCheckBox;
	JCheckBox showAxesCheckBox;
	private ProgramVisualization programVisualizerToEdit;
	private JButton changePositionButton;
	private JButton moveRobotToFeatureButton;
	protected JButton editFeatureButton;
	// Panel for the right-side buttons such as Edit and Move robot
	protected JPanel rightSideButtons;
    /**
     * Recomputed by every updateCard: false for base and tool views, which keeps move-to-feature
     * disabled for them.
     */
    protected boolean enableJoggableCheckBoxAndAllowMoveRobot;
    /**
     * Created in initComponents with no text; protected so subclasses can set the unreachable
     * message.
     */
    protected JLabel unreachableLabel;
    private final InverseKinematicProviderExt inverseKinematicProviderExt;
	private HelpIdAssigner helpIdAssigner;

	/**
	 * initComponents must run before assignHelpIds and nameComponents, which use the buttons and
	 * boxes it creates; an override of initComponents must still create them.
	 */
	EditGeomFeatureCardPanel(ProgramVisualization programVisualizer,
							 NamingService namingService, PoweredOnRobotRequirement poweredOnRobotRequirement,
							 TextResource textResource, final AutoMoveHelper autoMoveHelper,
							 InverseKinematicProviderExt inverseKinematicProviderExt,
							 HelpIdAssigner helpIdAssigner) {
		this.programVisualizerToEdit = programVisualizer;
		this.namingService = namingService;
		this.poweredOnRobotRequirement = poweredOnRobotRequirement;
		this.textResource = textResource;
		this.autoMoveHelper = autoMoveHelper;
		this.inverseKinematicProviderExt = inverseKinematicProviderExt;
		this.helpIdAssigner = helpIdAssigner;
		initComponents();
		assignHelpIds();
		nameComponents();
	}

	private void assignHelpIds() {
		helpIdAssigner.assignHelpId(showAxesCheckBox, "gui:geom_edit_show_axes");
		helpIdAssigner.assignHelpId(joggableCheckBox, "gui:geom_edit_joggable");
		helpIdAssigner.assignHelpId(changePositionButton, "gui:geom_edit_change_position");
		helpIdAssigner.assignHelpId(moveRobotToFeatureButton, "gui:geom_edit_move_robot_to_feature");
		helpIdAssigner.assignHelpId(editFeatureButton, "gui:feature_edit");
	}

	private void nameComponents() {
		changePositionButton.setName(SET_THIS_POINT);
	}

	/**
	 * A non-joggable argument keeps the previous feature, so enter(null) after feature X refreshes
	 * the card for X again; with no feature ever set, nothing is updated.
	 */
	public void enter(Object obj) {
		if (obj instanceof JoggableGeomFeature)
			joggableGeomFeature = (JoggableGeomFeature) obj;
		if (joggableGeomFeature != null) {
			updateCard();
		}
	}

	/**
	 * Pose nodes always get a teach-point button; a plane gets a teach-plane button only when it
	 * has hidden sub-feature children; every other feature hides the button.
	 */
	protected void updateChangePositionButton() {
		if (joggableGeomFeature instanceof GeomPoseNode) {
			changePositionButton.setText(textResource.teachThisPoint());
            changePositionButton.setVisible(true);
		} else if (joggableGeomFeature instanceof GeomPlaneNode) {
			if (((GeomPlaneNode)joggableGeomFeature).hasHiddenSubFeatureChildren()) {
				changePositionButton.setVisible(true);
				changePositionButton.setText(textResource.teachThisPlane());
			}
			else {
				changePositionButton.setVisible(false);
			}
		} else {
            changePositionButton.setVisible(false);
        }
	}

	/**
	 * updating brackets all control updates so the item listener on joggableCheckBox does not echo
	 * setSelected back into the feature.
	 */
	protected void updateCard() {
		updating = true;
		joggableCheckBox.setSelected(joggableGeomFeature.isJoggableEnabled());
        enableJoggableCheckBoxAndAllowMoveRobot = true;
        if (joggableGeomFeature instanceof BaseView || joggableGeomFeature instanceof ToolView) {
            enableJoggableCheckBoxAndAllowMoveRobot = false;
        }
        // Line nodes recalculate their transform before the reachability check below reads the
        // feature's pose.
        if(joggableGeomFeature instanceof GeomLineNode){
        	((GeomLineNode)joggableGeomFeature).recalculateTransform();
        }
		// Example: a defined, reachable base view still gets a disabled button, because
		// enableJoggableCheckBoxAndAllowMoveRobot is false.
		moveRobotToFeatureButton.setEnabled(enableJoggableCheckBoxAndAllowMoveRobot && !joggableGeomFeature.isUndefined() && isFeatureReachable());
		showAxesCheckBox.setSelected(joggableGeomFeature.getShowAxes());
		updateChangePositionButton();
		updating = false;
	}

    /**
     * Asks inverse kinematics for the feature pose, seeded with the latest joint position and TCP
     * offset; any non-null solution counts as reachable.
     */
    protected boolean isFeatureReachable() {
        if(inverseKinematicProviderExt.getInverseKinematics(new Pose6d(joggableGeomFeature.getSpatialPose().asArray()),
                                                          RobotState.getLatestRobotState().clone().jointPosition,
                                                          RobotState.getLatestRobotState().tcpOffset, false) != null) {
            return true;
        }
        return false;
    }

	/**
	 * Returns null, handing nothing back to the card that stacked this one.
	 */
	public Object exit() {
		return null;
	}

	/**
	 * Stacks this card and opens the move tab with the feature as the teach point; for pose nodes,
	 * GeomFeatureMoveTabStrategy.useStrategy accepts it.
	 */
	protected void changePositionButtonActionPerformed() {
		stackCurrentCardAndSwitchTo(MoveTab.class, joggableGeomFeature);
	}

	/**
	 * Stores the choice on the feature, then applies it to the visualizer given at construction.
	 */
	private void showAxesCheckBoxActionPerformed() {
		if (!updating) {
			joggableGeomFeature.setShowAxes(showAxesCheckBox.isSelected());
			joggableGeomFeature.applyShowAxesChoice(programVisualizerToEdit);
		}
	}

	/**
	 * Removes both check boxes from their parent panel and returns this for chaining after
	 * construction.
	 */
	public EditGeomFeatureCardPanel withoutJoggableAndShowAxes() {
		joggableCheckBox.getParent().remove(joggableCheckBox);
		showAxesCheckBox.getParent().remove(showAxesCheckBox);
		return this;
	}

	/**
	 * Builds a left column (a three-row grid with the two check boxes) and a center card-layout
	 * panel with one card holding the unreachable label and right-aligned Edit, Move and Change
	 * buttons.
	 */
	protected void initComponents() {
		jPanel1 = new JPanel();
		showAxesCheckBox = new JCheckBox();
		joggableCheckBox = new JCheckBox();
		JPanel jPanel2 = new JPanel();
		JPanel jPanel3 = new JPanel(new BorderLayout());
		moveRobotToFeatureButton = new JButton();
		changePositionButton = new JButton();

		setLayout(new BorderLayout());

		jPanel1.setLayout(new GridLayout(3, 1));

		showAxesCheckBox.setText(textResource.showAxes());
		showAxesCheckBox.setName("featuresShowAxesCheckBox");
		// An ActionListener fires only on user clicks, not on setSelected, so updateCard never
		// triggers it; the updating check is an extra guard.
		showAxesCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showAxesCheckBoxActionPerformed();
			}
		});

		jPanel1.add(showAxesCheckBox);

		joggableCheckBox.setText(textResource.Joggable());
    // An ItemListener also fires on programmatic setSelected, which is why its handler checks
    // updating.
    joggableCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				joggableCheckBoxItemStateChanged(evt);
			}
		});

		jPanel1.add(joggableCheckBox);

		add(jPanel1, BorderLayout.LINE_START);

		jPanel2.setLayout(new CardLayout());

		rightSideButtons = new JPanel();
		rightSideButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));

		moveRobotToFeatureButton.setText(textResource.moveRobotHere());
        moveRobotToFeatureButton.setName(MOVE_ROBOT_TO_FEATURE);
        moveRobotToFeatureButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                // If the robot is not powered on, checkAndNotify returns false and nothing moves.
                if (poweredOnRobotRequirement.checkAndNotify()) {
                    moveRobotToFeatureButtonActionPerformed();
                }
			}
		});

		editFeatureButton = new JButton();
		// Hidden here; nothing in this class makes it visible, though subclasses can through the
		// protected field.
		editFeatureButton.setVisible(false);
		editFeatureButton.setFocusPainted(false);
		editFeatureButton.setText(textResource.Edit());
		editFeatureButton.setName(EDIT_FEATURE);

		editFeatureButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				stackCurrentCardAndSwitchTo(FeaturePoseEditorPanelImpl.class,
						joggableGeomFeature);
			}
		});
        // Insertion order fixes the on-screen order: Edit, Move robot here, Change position.
        rightSideButtons.add(editFeatureButton);
        rightSideButtons.add(moveRobotToFeatureButton);


		changePositionButton.setText(textResource.changeThisPosition());
		changePositionButton.setName(SET_THIS_POINT);
		changePositionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (poweredOnRobotRequirement.checkAndNotify()) {
                    changePositionButtonActionPerformed();
                }
			}
		});
		rightSideButtons.add(changePositionButton);



		unreachableLabel = new javax.swing.JLabel();
		// Style 0 is Font.PLAIN.
		unreachableLabel.setFont(new java.awt.Font("DejaVu Sans", 0, 13));

		jPanel3.add(unreachableLabel);
		jPanel3.add(rightSideButtons, BorderLayout.EAST);

		jPanel2.add(jPanel3, "card4");

		add(jPanel2, BorderLayout.CENTER);

	}

	private void joggableCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {
		if (!updating) {
			joggableGeomFeature.setJoggableEnabled(evt.getStateChange() == ItemEvent.SELECTED);
		}
	}

	private void moveRobotToFeatureButtonActionPerformed() {
		// Feature state and readiness are checked again at click time, since they may have changed
		// since updateCard enabled the button.
		if(joggableGeomFeature != null && !joggableGeomFeature.isUndefined() && autoMoveHelper.isReadyToTransitionToAutoMove(joggableGeomFeature.getTransform())){
			// Converts the feature transform to a pose and opens auto-move with the feature's
			// toString as title.
			final Pose6d targetPose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(joggableGeomFeature.getTransform());
			stackCurrentCardAndSwitchTo(AutoMoveTab.class, new AutoMoveTitleComposite(targetPose, joggableGeomFeature.toString()));
		}
	}
	/**
	 * Connects the plane teach wizard to one plane node: it seeds the wizard with the node's user
	 * points and edit flag, and on OK writes the results back.
	 */
	protected static class UpdatePlaneNodeCallback implements PlaneTeachWizardCallback {

		private final GeomFeatureFactory geomFeatureFactory;
		private final GeomPlaneNode planeNode;

		UpdatePlaneNodeCallback(GeomFeatureFactory geomFeatureFactory, GeomPlaneNode planeNode) {
			this.geomFeatureFactory = geomFeatureFactory;
			this.planeNode = planeNode;
		}

		/**
		 * Called when the user presses OK. Copies the user points into the plane node and
		 * moves the three plane points to the calculated positions.
		 *
		 * @param userPoints         - these are the user points created for manually editing the plane. They might be changed by the user,
		 *                           so their position may differ from the "real" position in the scene graph.
		 * @param planeMmeasurements - these are the points which belong to the actual current plane position. They have up to date values for the
		 *                           position.
		 */
		@Override
		public void onOk(final List<GeomPoseNode> userPoints, final List<GeomPoseNode> planeMmeasurements) {
			// The plane becomes user-taught again, so the manual-edit flag is cleared before the
			// points are replaced.
			planeNode.setManualEdited(false);
			planeNode.setHasUserPoints(true);
			// The old user points are discarded, and each wizard point is stored as a fresh
			// factory node, so the wizard's own nodes are never kept.
			planeNode.getUserPoints().clear();
			for (GeomPoseNode userPoint : userPoints) {
				GeomPoseNode userPointCopy = geomFeatureFactory.createPoseNode(true, true);
				setupChildNodeForPlane(userPointCopy, userPoint);
				planeNode.getUserPoints().add(userPointCopy);
			}
			// planeMmeasurements must hold at least three entries; fewer makes List.get throw
			// IndexOutOfBoundsException after the user points are already replaced.
			setupChildNodeForPlane(planeNode.getPoint(0), planeMmeasurements.get(0));
			setupChildNodeForPlane(planeNode.getPoint(1), planeMmeasurements.get(1));
			setupChildNodeForPlane(planeNode.getPoint(2), planeMmeasurements.get(2));
		}

		@Override
		public void onCancel() {
			// nothing to do
		}

		@Override
		public List<GeomPoseNode> getInitialUserPoints() {
			// Returns the node's live list, which onOk later clears and refills.
			return this.planeNode.getUserPoints();
		}

		@Override
		public boolean isEdited() {
			return this.planeNode.isManualEdited();
		}

		/**
		 * Turns jogging off on the child, then copies joint vector, pose and TCP offset from the
		 * measurement.
		 */
		private void setupChildNodeForPlane(GeomPoseNode child, GeomPoseNode planeTeachMeasurement) {
			child.setJoggableEnabled(false);
			child.setPosition(planeTeachMeasurement.getJointPositionVector(), planeTeachMeasurement.getPose());
			child.setTcpOffset(planeTeachMeasurement.getTcpOffset());
		}
	}
}
