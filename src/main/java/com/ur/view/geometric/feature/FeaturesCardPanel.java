/*
 * Card that shows either one geometric feature or a whole feature container next to a 3D robot
 * canvas, with rename and delete buttons and a bottom panel that flips between edit and view
 * cards. The constructor stores its services, registers an arm consumer, then builds the canvas,
 * buttons, components and help ids in that order. enter clears the old visualization, records the
 * new selection, subscribes to arm updates and refreshes the card; exit unsubscribes. Each arm
 * sample queues a runnable on the canvas that re-poses the selected feature or container features
 * and moves the robot's joints. Subclasses supply the look and feel, the graphics update and the
 * card classes to flip to.
 */
package com.ur.view.geometric.feature;

import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.lang.react.RecipeHelper;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.canvasbehavior.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.polyscope.visualizer.geomfeature.ViewableGeomFeature;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidValuesValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Provider;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class FeaturesCardPanel extends CardPanel {
	public static final String DELETE_SELECTED_FEATURE = "GeomCardDeleteFeatureButton";
	public static final String RENAME_SELECTED_FEATURE = "GeomCardRenameFeatureButton";

	/**
	 * At most one of this field and featureContainerNode is non-null after a selection, because
	 * each enter method clears the other.
	 */
	protected ViewableGeomFeature viewableGeomFeature = null;
	protected FlippablePanel flippableBottomPanel;
	protected JPanel graphicsPanel;
	protected JPanel northPanel;
	protected JButton deleteFeatureButton;
	protected JButton renameButton;
	protected JLabel nameOfFeature;
	protected RobotCanvas3D robotCanvas3D;
	protected ProgramVisualization programVisualizer;

	private SetupFeatureContainerNode featureContainerNode = null;

	final NamingService namingService;
	private final FeaturesLookup lookupService;
	final PoweredOnRobotRequirement poweredOnRobotRequirement;
	final Provider<SetupTreeContainer> provideTreeContainer;
	private final RobotCanvas3DFactory robotCanvas3DFactory;
	private final InstallationComponentLookup installationLookupService;
	final TextResource textResource;
	final GeomFeatureFactory geomFeatureFactory;
	protected final AutoMoveHelper autoMoveHelper;
	protected final InverseKinematicProviderExt inverseKinematicProviderExt;
	private HelpIdAssigner helpIdAssigner;

	/**
	 * Holds the arm subscription and remembers the last arm value, which updateCard reads for the
	 * tool pose.
	 */
	private final RecipeHelper recipeHelper = new RecipeHelper();

    /**
     * Does not touch the scene in the callback; it hands a runnable carrying the sample's tool
     * pose and joint positions to the canvas queue.
     */
    private class ArmConsumer implements Consumer<Arm> {
        @Override
        public void accept(Arm arm) {
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable(arm.getTool().getCartesianInfo().getTool(), arm.getActualJointsPosition()));
        }
    }

	FeaturesCardPanel(
			NamingService namingService,
			FeaturesLookup lookupService,
			PoweredOnRobotRequirement poweredOnRobotRequirement,
			Provider<SetupTreeContainer> provideTreeContainer,
			InstallationComponentLookup installationLookupService,
			RobotCanvas3DFactory robotCanvas3DFactory,
			TextResource textResource,
			GeomFeatureFactory geomFeatureFactory,
			AutoMoveHelper autoMoveHelper,
			@Source(Arm.class) Recipe<Arm> armRecipe,
			InverseKinematicProviderExt inverseKinematicProviderExt,
			HelpIdAssigner helpIdAssigner) {
		this.namingService = namingService;
		this.lookupService = lookupService;
		this.poweredOnRobotRequirement = poweredOnRobotRequirement;
		this.provideTreeContainer = provideTreeContainer;
		this.installationLookupService = installationLookupService;
		this.robotCanvas3DFactory = robotCanvas3DFactory;
		this.textResource = textResource;
		this.geomFeatureFactory = geomFeatureFactory;
		this.autoMoveHelper = autoMoveHelper;
		this.inverseKinematicProviderExt = inverseKinematicProviderExt;
		this.helpIdAssigner = helpIdAssigner;

		// Only registers the consumer; arm updates arrive after enter subscribes.
		recipeHelper.add(Arm.class, armRecipe, new ArmConsumer());

		initialize();
	}

	/**
	 * Order matters: setupComponents places robotCanvas3D, so the canvas must exist first, and
	 * assignHelpIds needs the label and buttons already created.
	 */
	private void initialize() {
		initializeGraphics();
		setupButtons();
		setupComponents();
		assignHelpIds();
	}

	@Override
	public void enter(Object o) {
		// The previous feature's visualization is cleared before the new selection is applied.
		programVisualizer.clearVisualization();
		updateSelectedFeature(o);
		robotCanvas3D.setVisible(true);
		// Subscribing after the selection changes means incoming arm samples act on the new
		// feature or container.
		recipeHelper.subscribe(Arm.class);
		updateCard();
	}

	@Override
	public Object exit() {
		// Stops arm updates while the card is not shown; no value is passed on to the next card.
		recipeHelper.unsubscribe(Arm.class);
		return null;
	}

	/**
	 * Any other object type leaves the current selection as it was.
	 */
	public void updateSelectedFeature(Object o) {
		if (o instanceof ViewableGeomFeature) {
			enterViewableGeomFeature((ViewableGeomFeature) o);
		} else if (o instanceof SetupFeatureContainerNode) {
			enterSetupFeatureContainerNode((SetupFeatureContainerNode) o);
		}
	}
	
	private EditGeomFeatureCardPanel getEditPanel() {
		return new EditGeomFeatureCardPanelImpl(programVisualizer, namingService, poweredOnRobotRequirement, textResource, autoMoveHelper, geomFeatureFactory, inverseKinematicProviderExt, helpIdAssigner).withoutJoggableAndShowAxes();
	}

	private ViewGeomFeatureCardPanel getViewPanel() {
		return new ViewGeomFeatureCardPanel(namingService, poweredOnRobotRequirement, textResource, autoMoveHelper, helpIdAssigner);
	}

	protected abstract void setButtonLookAndFeel();
	protected abstract void setComponentLookAndFeel();
	protected abstract void updateGraphics(boolean isBaseOrTool);
	protected abstract Class<? extends CardPanel> getFeatureEditCardClass();
	protected abstract Class<? extends CardPanel> getFeatureViewCardClass();

	/**
	 * On mouse press, before the rename picker opens, this refreshes which already-registered
	 * names the validator should accept, so the list matches the feature shown now.
	 */
	private class RenameFeatureAdapter extends MouseAdapter {
		private final ValidValuesValidator validator;
		private RenameFeatureAdapter(ValidValuesValidator validator) {
			this.validator = validator;
		}
		public void mousePressed(MouseEvent e) {
			addValidValues();
		}
		private void addValidValues() {
			validator.setValidValues(getValidFeatureNames().toArray(new String[0]));
		}
	}

	/**
	 * Example: for a linkable feature named Plane_1 whose container lists linkable features
	 * Point_1 and Point_2, the result is Plane_1, Point_1, Point_2.
	 */
	protected List<String> getValidFeatureNames() {
		List<String> featureNames = new ArrayList<>();

		// We will naming the feature with its original name, so we can use the same name
		if(viewableGeomFeature != null) {
			featureNames.add(viewableGeomFeature.toString());
		}

		// We are linking to another feature, so we should ignore that name as well (otherwise we will get a duplicate name)
		if(getSetupFeatureContainerNode().isLinkable(viewableGeomFeature)) {
			featureNames.addAll(getNamesOfAllLinkableFeatures());
		}
		return featureNames;
	}

	private Collection<? extends String> getNamesOfAllLinkableFeatures() {
		List<GeomFeature> linkableFeatures = getSetupFeatureContainerNode().getLinkableFeatures();
		// Guava's Lists.transform returns a lazy view that maps each feature through toString; the
		// caller's addAll copies it at that moment.
		return Lists.transform(linkableFeatures, Functions.toStringFunction());
	}

	private SetupFeatureContainerNode getSetupFeatureContainerNode() {
		// The container is looked up from the installation on every call rather than cached.
		return (SetupFeatureContainerNode) installationLookupService.getComponent(SetupFeatureContainerNode.class);
	}

	private class DeleteFeatureAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			// The feature is captured once so both steps act on the same object, even if the
			// selection field changes.
			final GeomFeature feature = viewableGeomFeature;
			// The name registration is dropped first, then the feature is removed from the setup
			// tree fetched through the provider at click time.
			namingService.deregisterNamedEntity(feature);
			provideTreeContainer.get().removeGeomFeature(feature);
		}
	}

	/**
	 * Bound to the rename button's text picker. Reading gives the current name; writing renames
	 * the feature, refreshes the heading and tells the tree model the node changed so the tree
	 * shows the new name.
	 */
	private class FeatureTextHolder implements TextHolder {

		public String getText() {
			return viewableGeomFeature.getName();
		}

		public void setText(String text) {
			viewableGeomFeature.setName(text);
			updateCard();
			lookupService.getFeatureContainer().getTreeModel().nodeChanged(viewableGeomFeature);
		}
	}

	/**
	 * Sets the current, preferred and maximum sizes together, so the component is pinned to one
	 * size.
	 */
	protected void setSize(Component c, Dimension dimension) {
		c.setSize(dimension);
		c.setPreferredSize(dimension);
		c.setMaximumSize(dimension);
	}

	/**
	 * Does nothing when a container rather than a single feature is selected. For example, a
	 * ToolView hides both rename and delete and still uses the edit card, while a contributed pose
	 * node flips to the view card and hides both buttons.
	 */
	private void updateCard() {
		if (viewableGeomFeature != null) {
			// The feature's transform is set from the tool pose of the most recent arm value
			// before anything is drawn.
			viewableGeomFeature.setTransformAccordingToRobotState(recipeHelper.lastProviderValue(Arm.class).getTool().getCartesianInfo().getTool());

			nameOfFeature.setText(HTML.html(HTML.h1(viewableGeomFeature.toString())));

			boolean showRenameButton = true;
			boolean isBaseOrTool = viewableGeomFeature instanceof BaseView || viewableGeomFeature instanceof ToolView;
			if (isBaseOrTool) {
				showRenameButton = false;
			}
			
			updateGraphics(isBaseOrTool);

			renameButton.setVisible(showRenameButton);

			boolean showDeleteButton = true;
			// Delete is also hidden for sub-features, which are those whose parent is itself a
			// GeomFeature.
			if (viewableGeomFeature instanceof BaseView || viewableGeomFeature instanceof ToolView || viewableGeomFeature.getParent() instanceof GeomFeature) {
				showDeleteButton = false;
			}

			deleteFeatureButton.setVisible(showDeleteButton);

			// This branch overrides the button visibility set above.
			if(viewableGeomFeature instanceof GeomPoseNodeContributed) {
				flippableBottomPanel.switchTo(getFeatureViewCardClass(), viewableGeomFeature);
				renameButton.setVisible(false);
				deleteFeatureButton.setVisible(false);
			} else {
				flippableBottomPanel.switchTo(getFeatureEditCardClass(), viewableGeomFeature);
			}
			// Enters whichever card was just switched to, passing it the selected feature.
			flippableBottomPanel.getCurrentCard().enter(viewableGeomFeature);

			// Attaching the program visualization is queued on the canvas, like the arm updates.
			robotCanvas3D.addQueue(new UpdateVisualizationRunnable());
		}
	}

	private void setupButtons() {
		// The cast below assumes the factory returns a ValidValuesValidator; the whitelist starts
		// empty and is refilled on each press.
		ValidationStrategy validator = NameValidationFactory.getVariableNameValidatorWithWhiteList(namingService, GeomFeature.class, textResource.variableNameAlreadyExists(),
				textResource.illegalVariableName(), textResource, "");

		deleteFeatureButton = new JButton(textResource.Delete());
		deleteFeatureButton.setName(DELETE_SELECTED_FEATURE);
		deleteFeatureButton.addActionListener(new DeleteFeatureAction());

		renameButton = new JButton();
		renameButton.setName(RENAME_SELECTED_FEATURE);
		renameButton.addMouseListener(new RenameFeatureAdapter((ValidValuesValidator) validator));

		// Look and feel is applied only after both buttons exist, and before the picker is bound.
		setButtonLookAndFeel();
		TextFieldUtils.bindTextPicker(renameButton, new FeatureTextHolder(), validator);
	}

	protected void setupComponents() {
		flippableBottomPanel = new FlippablePanel();
		flippableBottomPanel.setCardParent(this);
		// Both cards are registered up front so updateCard can switch between them by class.
		flippableBottomPanel.addCardPanel(getEditPanel());
		flippableBottomPanel.addCardPanel(getViewPanel());

		nameOfFeature = new JLabel();
		// Placeholder heading shown until the first updateCard with a feature.
		nameOfFeature.setText(HTML.html(HTML.h1(LanguagePack.getCommandName("Point"))));

		northPanel = new JPanel();

		graphicsPanel = new JPanel(new BorderLayout());
		graphicsPanel.add(robotCanvas3D.getComponent());

		setComponentLookAndFeel();
		
		final JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		
		bottomPanel.add(flippableBottomPanel);
        bottomPanel.validate();

		add(northPanel, BorderLayout.NORTH);
		add(graphicsPanel, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	protected void initializeGraphics() {
		robotCanvas3D = robotCanvas3DFactory.buildMetalRobot();
		robotCanvas3D.setDebugName("Features 3D Canvas");
		// The visualizer is told whether the canvas is real, and its node is added to the scene
		// only in that case.
		programVisualizer = new ProgramVisualization(robotCanvas3D.isActualCanvas());
		if(robotCanvas3D.isActualCanvas()) {
			robotCanvas3D.addNodeToScene(programVisualizer.getElementNode());
		}
		robotCanvas3D.setTransitionTime(0.5f);
		new URCanvas3DFingerDragViewShifter(robotCanvas3D);
	}

	protected void assignHelpIds() {
		helpIdAssigner.assignHelpId(nameOfFeature, "gui:installation_features");
		helpIdAssigner.assignHelpId(renameButton, "gui:installation_features_rename_button");
		helpIdAssigner.assignHelpId(deleteFeatureButton, "gui:installation_features_delete_button");
	}

	private void enterViewableGeomFeature(ViewableGeomFeature o) {
		// A hidden sub-feature is replaced by its parent, which is cast to ViewableGeomFeature.
		if(o.isHiddenSubFeature()){
			viewableGeomFeature = (ViewableGeomFeature) o.getParent();
		} else {
			viewableGeomFeature = o;
		}

		// We have now observed a single feature
		featureContainerNode = null;
	}

	private void enterSetupFeatureContainerNode(SetupFeatureContainerNode o) {
		featureContainerNode = o;

		// No single feature have been observed
		viewableGeomFeature = null;
	}

	/**
	 * Snapshot of one arm sample, applied later when the canvas runs the queued work.
	 */
	private class UpdateGraphicsRunnable implements Runnable {
		private Pose6d tool;
		private JointPositionVector jointPosition;

		public UpdateGraphicsRunnable(Pose6d tool, JointPositionVector jointPosition) {
			this.tool = tool;
			this.jointPosition = jointPosition;
		}

		@Override
		public void run() {
			// Both selection fields are read once, so a single run acts on one consistent
			// selection.
			final ViewableGeomFeature feature = viewableGeomFeature;
			final SetupFeatureContainerNode containerNode = featureContainerNode;
			if(feature != null) {
				feature.setTransformAccordingToRobotState(tool);
			} else if(containerNode != null){
				// In container mode, each unique node that is viewable is re-posed, and any other
				// node is skipped.
				for (GeomFeature each : containerNode.getUniqueGeomNodes(true)) {
					if(each instanceof ViewableGeomFeature){
						ViewableGeomFeature v = (ViewableGeomFeature) each;
						v.setTransformAccordingToRobotState(tool);
					}
				}
			}

			// Joint angles are applied on every run, even when nothing is selected.
			robotCanvas3D.setJointAngleVector(jointPosition);
		}
	}

	private class UpdateVisualizationRunnable implements Runnable {
		/**
		 * Attaches the program visualizer to the selected feature, if one is still selected when
		 * the queue runs.
		 */
		public void run() {
			final ViewableGeomFeature feature = viewableGeomFeature;
			if (feature != null) {
				feature.setProgramVisualization(programVisualizer);
			}
		}
	}
}
