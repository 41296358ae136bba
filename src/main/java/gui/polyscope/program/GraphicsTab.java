/*
 * Renders the program in a 3D robot canvas: the live robot, a translucent shadow robot at the
 * selected fixed waypoint, waypoints, paths, obstacle proximity zones and a force-mode frame.
 * While the tab is entered, robot states arrive on the UI thread through a subscription. The inner
 * consumer compares the selected program node with the one seen last, reads the toggle buttons,
 * and queues an UpdateGraphicsRunnable on the canvas that applies those decisions. The consumer
 * and the runnables share the last-node fields and the enter/exit flags, so enter() makes the next
 * runnable rebuild everything and exit() makes the next one clear the obstacle view. Blend changes
 * queue a full rebuild, and clicking a shape selects its program node.
 */
package gui.polyscope.program;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.canvasbehavior.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.canvasbehavior.UpdateZoomInCanvas;
import com.ur.polyscope.visualizer.canvasbehavior.ViewBehaviorWrapper;
import com.ur.polyscope.visualizer.canvasbehavior.ZoomRenderer;
import com.ur.polyscope.visualizer.element.VisualizerElementType;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.polyscope.visualizer.j3dcomponents.J3DToggleButton;
import com.ur.polyscope.visualizer.panel.ElementsVisualizer;
import com.ur.polyscope.visualizer.panel.ElementsVisualizerAggregator;
import com.ur.polyscope.visualizer.programvisualization.VisualizerMotionData;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.BlendChangeListener;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.ForceNode;
import gui.program.position.PositionNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.inject.Inject;
import javax.media.j3d.PickInfo;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.vecmath.Point3d;

public class GraphicsTab extends CardPanel {

    /**
     * Obstacle proximity display: initialized on the first run after enter, then cleared or shown
     * on every update.
     */
    private final ElementsVisualizer elementsVisualizerAggregator;

    private final ProgramLookupService programLookupService;
    /**
     * Feature whose transform follows the robot's force-mode frame while an advanced force node
     * executes; the constructor starts it at a zero joint vector and zero points.
     */
    private final GeomPoseNode forceModeFrameFeature;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private final VisualizerMotionData visualizerMotionData;
    /**
     * Width and height passed to every toggle button.
     */
    private static final int BUTTON_SIZE = 40;


    /**
     * Runs on the UI thread and only decides what to draw; the drawing happens in the runnable it
     * queues on the canvas.
     */
    private class RobotStateConsumer implements Consumer<RobotState> {

        @Override
        public void accept(RobotState rs) {

            // While a runnable is still queued, new states are dropped rather than queued, so the
            // queue never holds more than one update from here.
            if (rs == null || programLookupService.getProgramRootNode() == null || robotCanvas3D.hasRunnablesQueued()) {
                return;
            }

            AbstractProgramNode node = programLookupService.getProgramRootNode().getComponent(ProgramSelectionModel.class).getCurrentNode();
            // True only when the selection changed since the last queued update; enter() seeds
            // lastUpdateNode, so the first state after entering counts as no change.
            boolean update = lastUpdateNode != node;
            // A toggled button means hidden, so every show flag is the negation of its button.
            boolean showTheRobotShadow = !shadowRobotToggleButton.isToggled() && node != null;
            boolean updateShadowRobot = showTheRobotShadow && node != lastShadowNode;
            boolean showTheRobot = !robotToggleButton.isToggled();
            boolean showTheObstacles = !obstaclesToggleButton.isToggled();
            // Waypoint markers are hidden whenever viewBehavior is anything other than NONE.
            boolean showThePositions = viewBehavior == ViewBehavior.NONE && !positionsToggleButton.isToggled();
            boolean showThePath = !pathToggleButton.isToggled();

            // Only a selection change records the shadow node; any other state with the shadow
            // shown resets it to null. Example: selecting A stores A, the next state clears it,
            // and the state after that sees A != null and refreshes the shadow again.
            if (update && updateShadowRobot) {
                lastShadowNode = node;
            } else if (showTheRobotShadow) {
                lastShadowNode = null;
            }

            if (update) {
                lastUpdateNode = node;
                // The force node is looked up again on each selection change: the node itself if
                // it is a ForceNode, else its nearest ForceNode ancestor, else null.
                nearestForceNodeOfLastUpdateNode = null;

                if (lastUpdateNode != null) {
                    if (lastUpdateNode instanceof ForceNode) {
                        nearestForceNodeOfLastUpdateNode = (ForceNode)lastUpdateNode;
                    } else {
                        Object ancestor = lastUpdateNode.getNearestAncestorOfClass(ForceNode.class);
                        if (ancestor != null && ancestor instanceof ForceNode) {
                            nearestForceNodeOfLastUpdateNode = (ForceNode)ancestor;
                        }
                    }
                }
            }

            // The flags are frozen now because the runnable executes later, when the canvas works
            // through its queue.
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable(rs, node, update, showTheRobotShadow, updateShadowRobot, showTheRobot, showTheObstacles, showThePositions, showThePath));
        }
    }

    /**
     * View interaction states; the consumer treats any value other than NONE as a reason to hide
     * waypoints.
     */
    public enum ViewBehavior {
        NONE,
        ZOOMING_IN,
        ZOOMING_OUT,
        PANNING_LEFT,
        PANNING_RIGHT,
        PANNING_UP,
        PANNING_DOWN,
        UPDATED;
    }
    private ViewBehavior viewBehavior = ViewBehavior.NONE;


    private RobotCanvas3D robotCanvas3D;
    private final ProgramVisualization programVisualization;

    private AbstractProgramNode lastUpdateNode = null;
    private AbstractProgramNode lastShadowNode = null;
    private ForceNode nearestForceNodeOfLastUpdateNode = null;
    /**
     * Makes the next runnable rebuild the program visualization and initialize the obstacle view.
     */
    private boolean firstTimeAfterEnter = false;
    /**
     * Makes the next runnable only clear the obstacle view and then reset itself.
     */
    private boolean lastTimeBeforeExit = false;

    private J3DToggleButton obstaclesToggleButton;
    private J3DToggleButton pathToggleButton;
    private J3DToggleButton positionsToggleButton;
    private JPanel robotPanel;
    private J3DToggleButton robotToggleButton;
    private J3DToggleButton shadowRobotToggleButton;

    private final HelpIdAssigner helpIdAssigner;

    /**
     * Holds Subscription.NULL while not subscribed, so enter() and exit() call dispose() without a
     * null check.
     */
    private Subscription robotStateSubscription = Subscription.NULL;
    private Recipe<RobotState> robotStateRecipe;
    private final Consumer<RobotState> robotStateConsumer = new RobotStateConsumer();
    private final ViewBehaviorWrapper viewBehaviorWrapper;


    /**
     * initComponents() must come first, since it builds robotCanvas3D, which every later step
     * uses. Scene nodes are added only when the canvas reports itself as actual.
     */
    @Inject
    GraphicsTab(
            ElementsVisualizerAggregator elementsVisualizerAggregator,
            ProgramLookupService programLookupService,
            GeomPoseNode forceModeFrameFeature,
            RobotCanvas3DFactory robotCanvas3DFactory,
            VisualizerMotionData visualizerMotionData,
            EventManager eventManager,
            FeaturesLookup featuresLookup,
            HelpIdAssigner helpIdAssigner,
            @Source(RobotState.class) Recipe<RobotState> robotStateRecipe) {

        this.elementsVisualizerAggregator = elementsVisualizerAggregator;
        this.programLookupService = programLookupService;
        this.forceModeFrameFeature = forceModeFrameFeature;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        this.visualizerMotionData = visualizerMotionData;
        this.helpIdAssigner = helpIdAssigner;
        this.robotStateRecipe = robotStateRecipe;

        initComponents();

        programVisualization = new ProgramVisualization((robotCanvas3D.isActualCanvas()));
        if (robotCanvas3D.isActualCanvas()) {
            robotCanvas3D.addNodeToScene(programVisualization.getElementNode());
            robotCanvas3D.addNodeToScene(elementsVisualizerAggregator.getElementNode());
        }

        robotCanvas3D.getComponent().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                robotCanvasPanelMouseClicked(evt);
            }
        });

        new URCanvas3DFingerDragViewShifter(robotCanvas3D);

        viewBehaviorWrapper = new ViewBehaviorWrapper(featuresLookup);
        ZoomRenderer zr = new ZoomRenderer(robotCanvas3D.getComponent(), viewBehaviorWrapper);
        robotCanvas3D.addJ3DComponent(zr);

        // Starts the force-mode frame at zero until a robot state supplies a real transform.
        forceModeFrameFeature.setPosition(new JointPositionVector(), new Point3d(), new Point3d());
        assignHelpIds();

        eventManager.addStrongListener(BlendChangeListener.class, createBlendListener());
    }

    /**
     * Rebuilds are queued on the canvas like every other scene change rather than done inside the
     * listener.
     */
    private BlendChangeListener createBlendListener() {
        return new BlendChangeListener() {
            public void updateBlends() {
                robotCanvas3D.addQueue(new UpdateProgramVisualizationRunnable());
            }
        };
    }

    private void assignHelpIds() {
        helpIdAssigner.assignHelpId(robotPanel, "gui:graphicstab_3d_view");
    }

    /**
     * Looks up the closest picked shape in the visualization's shape-to-node map; a click on empty
     * space or on a shape with no mapped node changes nothing.
     */
    public void robotCanvasPanelMouseClicked (MouseEvent mouseEvent) {
        PickInfo pickInfo = robotCanvas3D.pickClosest(mouseEvent);
        if (pickInfo != null) {
            AbstractProgramNode pn = (AbstractProgramNode) programVisualization.shapeToProgramNodeMap.get(pickInfo.getNode());
            if (pn != null) {
                pn.setSelected();
            }
        }
    }


    /**
     * Resets all tracking state and arms firstTimeAfterEnter before anything else, so the first
     * runnable sees a clean start.
     */
    @Override
    public void enter(Object object) {
        super.enter(object);

        viewBehavior = ViewBehavior.NONE;
        lastUpdateNode = null;
        lastShadowNode = null;
        firstTimeAfterEnter = true;
        lastTimeBeforeExit = false;

        // Without a program root, the method logs and returns before showing the canvas or
        // subscribing, so no updates flow.
        if (programLookupService.getProgramRootNode() == null) {
            Log.error("DashBoard.getProgram returns null", new Exception());
            return;
        }

        // Seeding with the current selection keeps the first state from counting as a selection
        // change; the full rebuild comes from firstTimeAfterEnter instead.
        lastUpdateNode = programLookupService.getProgramRootNode().getComponent(ProgramSelectionModel.class).getCurrentNode();
        robotCanvas3D.alwaysRun(new UpdateZoomInCanvas(viewBehaviorWrapper));

        robotCanvas3D.setVisible(true);
        robotCanvas3D.enter();

        // Any earlier subscription is disposed first so two subscriptions never feed the consumer
        // at once.
        robotStateSubscription.dispose();
        robotStateSubscription = robotStateRecipe.executeOnUIThread().subscribe(robotStateConsumer);

    }

    @Override
    public Object exit() {

        // Unsubscribing first stops further states from queueing updates after the final one.
        robotStateSubscription.dispose();
        robotStateSubscription = Subscription.NULL;

        lastTimeBeforeExit = true;
        lastUpdateNode = null;
        lastShadowNode = null;
        nearestForceNodeOfLastUpdateNode = null;
        viewBehavior = ViewBehavior.NONE;
        // Pushes the last known state through the consumer so a runnable is queued while
        // lastTimeBeforeExit is set; the consumer still returns early on a null state or a busy
        // queue. Any queued runnable that runs after this point takes the clearing branch.
        robotStateConsumer.accept(robotStateRecipe.lastProvider().get());

        robotCanvas3D.setVisible(false);
        robotCanvas3D.exit();

        return super.exit();
    }


    /**
     * Returns true only after setting the shadow pose from a FIXED position node with a defined
     * joint vector. Any other node returns false, and the runnable then detaches the shadow
     * because it tried to refresh it.
     */
    private boolean updateRobotShadow(AbstractProgramNode node) {

        if(node instanceof PositionNode) {
            PositionNode pNode = (PositionNode)node;

            if(pNode.getPositionNodeType() == PositionNodeType.FIXED) {
                JointPositionVector qShadow = pNode.getActualJointPositionVector();

                if(qShadow == null || qShadow.isUndefined()) {
                    return false;
                }

                robotCanvas3D.setShadowRobotJointAngleVector(qShadow);
                return true;
            }
        }

        return false;
    }


    /**
     * Show safety zone visualization of obstacles if requested.
     * @param show safety zone visualization
     * @param robotState most recent state from robot
     */
    private void showSafetyBoundaries(boolean show, RobotState robotState) {

        // Also clears when no position data has arrived yet, so proximity is never computed
        // without a known tool pose.
        if(robotState.programRunning || !robotState.hasReceivedPositionData || !show){
            elementsVisualizerAggregator.clearVisualization();
        }
        else {    // Safety zones only shown when program is not running.
            elementsVisualizerAggregator.displayProximity(robotState.tool);
        }
    }


    /**
     * The five buttons sit in a row at y = 10, 50 px apart from x = 450 to 650. Obstacles start
     * toggled, so they are hidden until the user turns them on.
     */
    private void initComponents() {

        shadowRobotToggleButton = new J3DToggleButton(" ", ((ImageIcon)ViewImageResource.robotTransparentIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        robotToggleButton = new J3DToggleButton(" ", ((ImageIcon)ViewImageResource.robotIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        positionsToggleButton = new J3DToggleButton(" ", ((ImageIcon)ViewImageResource.pointIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        pathToggleButton = new J3DToggleButton(" ", ((ImageIcon)ViewImageResource.pathIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        obstaclesToggleButton = new J3DToggleButton(" ", ((ImageIcon)ViewImageResource.obstacleIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        shadowRobotToggleButton.setToggled(false);
        robotToggleButton.setToggled(false);
        positionsToggleButton.setToggled(false);
        pathToggleButton.setToggled(false);
        obstaclesToggleButton.setToggled(true);

        robotCanvas3D = robotCanvas3DFactory.buildMetalRobot();
        robotCanvas3D.setDebugName("G5 Program Graphics Canvas");

        positionsToggleButton.setLocation(650, 10);
        robotCanvas3D.addJ3DComponent(positionsToggleButton);

        pathToggleButton.setLocation(600, 10);
        robotCanvas3D.addJ3DComponent(pathToggleButton);


        robotToggleButton.setLocation(550, 10);
        robotCanvas3D.addJ3DComponent(robotToggleButton);

        shadowRobotToggleButton.setLocation(500, 10);
        robotCanvas3D.addJ3DComponent(shadowRobotToggleButton);

        obstaclesToggleButton.setLocation(450, 10);
        robotCanvas3D.addJ3DComponent(obstaclesToggleButton);


        // The payload centre of gravity and the TCP are drawn as static elements on this canvas.
        robotCanvas3D.showStaticElements(Arrays.asList(VisualizerElementType.PAYLOAD_COG, VisualizerElementType.TCP));

        setLayout(new BorderLayout());

        robotPanel = new JPanel();
        robotPanel.setLayout(new BorderLayout());
        robotPanel.add(robotCanvas3D.getComponent());

        // A 12 px wide strip keeps the canvas off the left edge of the card.
        JPanel spacer = new JPanel();
        spacer.setPreferredSize(new Dimension(12, 0));

        add(spacer, BorderLayout.WEST);
        add(robotPanel, BorderLayout.CENTER);

    }

    /**
     * Full rebuild from the current program root, queued after blend changes.
     */
    private class UpdateProgramVisualizationRunnable implements Runnable {
        @Override
        public void run() {
            programVisualization.updateProgramVisualization(programLookupService.getProgramRootNode(), visualizerMotionData);
        }
    }

    /**
     * Applies one consumer decision to the scene; it reads the shared flags at run time, not at
     * queue time.
     */
    private class UpdateGraphicsRunnable implements Runnable {

        private final RobotState rs;
        private final AbstractProgramNode node;
        private final boolean update;
        private final boolean showTheRobotShadow;
        private final boolean updateShadowRobot;
        private final boolean showTheRobot;
        private final boolean showTheObstacles;
        private final boolean showThePositions;
        private final boolean showThePath;

        UpdateGraphicsRunnable(
                RobotState rs,
                AbstractProgramNode node,
                boolean update,
                boolean showTheRobotShadow,
                boolean updateShadowRobot,
                boolean showTheRobot,
                boolean showTheObstacles,
                boolean showThePositions,
                boolean showThePath) {

            this.rs = rs;
            this.node = node;
            this.update = update;
            this.showTheRobotShadow = showTheRobotShadow;
            this.updateShadowRobot = updateShadowRobot;
            this.showTheRobot = showTheRobot;
            this.showTheObstacles = showTheObstacles;
            this.showThePositions = showThePositions;
            this.showThePath = showThePath;
        }

        public void run() {

            if (lastTimeBeforeExit)
            {
                elementsVisualizerAggregator.clearVisualization();
                lastTimeBeforeExit = false;
                return;
            }

            if (firstTimeAfterEnter) {
                programVisualization.updateProgramVisualization(programLookupService.getProgramRootNode(), visualizerMotionData);
                elementsVisualizerAggregator.initialize();
                firstTimeAfterEnter = false;
            }

            showSafetyBoundaries(showTheObstacles, rs);
            programVisualization.setObstaclesVisibleState(showTheObstacles);
            programVisualization.setPointsVisibleState(showThePositions);
            programVisualization.setPathsVisibleState(showThePath);

            // Paths are rebuilt only on a selection change with paths visible; otherwise only
            // their visibility flag changes.
            if (update && showThePath) {
                programVisualization.updatePathVisualisation(node, visualizerMotionData);
            }

            boolean shadowRobotUpdated = false;

            if (updateShadowRobot) {
                shadowRobotUpdated = updateRobotShadow(node);
            }

            // Attach only after a successful refresh. Detach when the shadow is hidden or a
            // refresh failed. When the shadow is shown but no refresh was attempted, leave it as
            // it is.
            if (showTheRobotShadow && shadowRobotUpdated) {
                robotCanvas3D.setShadowRobotAttached(true);
            } else if (!showTheRobotShadow || updateShadowRobot) {
                robotCanvas3D.setShadowRobotAttached(false);
            }

            robotCanvas3D.setRobotAttached(showTheRobot);

            if (showTheRobot) {
                robotCanvas3D.setJointAngleVector(rs.jointPosition);
            }

            // A paused program still counts as executing, so the force frame stays visible during
            // a pause.
            boolean programIsExecuting = rs.programPaused || rs.programRunning;

            // The frame comes from the robot's reported force_mode_frame, converted to a Pose6d
            // and then to a 3D transform for the feature.
            if (nearestForceNodeOfLastUpdateNode != null && nearestForceNodeOfLastUpdateNode.isAdvanced() && programIsExecuting) {
                Pose6d forceModeFrame = new Pose6d(rs.force_mode_frame);
                forceModeFrameFeature.setNewTransform(Pose6dTransformUtils.getTransform3D(forceModeFrame));
                programVisualization.showTransformCoordinateSystemForFeature(forceModeFrameFeature);
                programVisualization.setCoordinateSystemsVisibleState(true);
            } else {
                programVisualization.setCoordinateSystemsVisibleState(false);
            }
        }

    }
}
