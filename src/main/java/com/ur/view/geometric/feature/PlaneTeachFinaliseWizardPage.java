/*
 * Shows the final page of a plane teach-in wizard: a 3D canvas previewing the plane built from the
 * taught points together with the live arm. enter subscribes to arm changes, clears the program
 * visualization and, when the model's state is OK, builds the plane through
 * PlaneTeachModel.createPlaneWithCalculatedPoints. exit drops the plane, disposes the subscription
 * and disables Finish. Each canvas change is wrapped in a Runnable passed to the canvas's
 * addQueue, and the runnables copy viewableGeomFeature into a local once, so a null written by
 * exit between the check and the use cannot reach the dereference.
 */
package com.ur.view.geometric.feature;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.visualizer.canvas.RobotCanvas3D;
import com.ur.polyscope.visualizer.canvas.VisualizerFactory;
import com.ur.polyscope.visualizer.canvasbehavior.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.polyscope.visualizer.geomfeature.ViewableGeomFeature;
import com.ur.swing.wizard.AbstractWizardPage;
import com.ur.swing.wizard.ButtonEvent;
import com.ur.util.event.Subscription;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class PlaneTeachFinaliseWizardPage extends AbstractWizardPage {
    private PlaneTeachModel planeTeachModel;

    private final VisualizerFactory visualizerFactory;

    private Recipe<Arm> armRecipe;

    private RobotCanvas3D robotCanvas3D;
    private ProgramVisualization programVisualizer;

    /**
     * Each arm value that differs from the previous one queues a graphics update that carries that
     * arm.
     */
    private class ArmConsumer implements Consumer<Arm> {
        @Override
        public void accept(Arm arm) {
            robotCanvas3D.addQueue(new UpdateGraphicsRunnable(arm));
        }
    }

    /**
     * Volatile because enter and exit write it while runnables taken from the canvas queue read
     * it.
     */
    private volatile ViewableGeomFeature viewableGeomFeature = null;

    /**
     * Set only in enter, so exit must follow an enter or dispose is called on null.
     */
    private Subscription armSubscription;

    public PlaneTeachFinaliseWizardPage(String title,
                                        PlaneTeachModel planeTeachModel,
                                        VisualizerFactory visualizerFactory,
                                        @Source(Arm.class) Recipe<Arm> armRecipe) {
        super(title);

        this.planeTeachModel = planeTeachModel;

        this.visualizerFactory = visualizerFactory;
        this.armRecipe = armRecipe;

        // initComponents creates robotCanvas3D, which the drag view shifter on the next line
        // needs.
        initComponents();

        new URCanvas3DFingerDragViewShifter(robotCanvas3D);
    }

    private void initComponents() {
        setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());

        // The cast requires the factory to return a RobotCanvas3D.
        robotCanvas3D = (RobotCanvas3D) visualizerFactory.createCanvas();
        robotCanvas3D.setDebugName("Plane Teach Finalize 3D Canvas");

        programVisualizer = new ProgramVisualization(robotCanvas3D.isActualCanvas());

        // The element node joins the scene only on an actual canvas; the same flag is also passed
        // to the visualization above.
        if (robotCanvas3D.isActualCanvas()) {
            robotCanvas3D.addNodeToScene(programVisualizer.getElementNode());
        }

        robotCanvas3D.setTransitionTime(.5f);

        JPanel graphicsPanel = new JPanel(new BorderLayout());
        graphicsPanel.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0), BorderFactory.createMatteBorder(2, 2, 2, 2, UIManager.getColor("CardPanel.background"))));
        graphicsPanel.add(robotCanvas3D.getComponent());

        add(graphicsPanel, BorderLayout.CENTER);
    }

    private void updateCard() {
        if (viewableGeomFeature != null) {
            // Places the feature according to the tool pose in the latest robot state and turns on
            // its axes before queueing the program visualization update.
            RobotState robotState = RobotState.getLatestRobotState();

            viewableGeomFeature.setTransformAccordingToRobotState(robotState.tool);
            viewableGeomFeature.setShowAxes(true);

            robotCanvas3D.addQueue(new UpdateGeomFeatureRunnable());
        }

        // Runs even without a feature, so the robot's joint angles are still refreshed.
        updateGraphics();
    }

    private void updateGraphics() {
        // Uses the recipe's last known arm instead of waiting for the next subscription event.
        robotCanvas3D.addQueue(new UpdateGraphicsRunnable(armRecipe.lastProvider().get()));
    }

    public void enter(Object o) {
        // Subscribing first lets arm changes drive the canvas while the page is shown.
        armSubscription = armRecipe.executeOnUIThread().distinctUntilChanged().subscribe(new ArmConsumer());

        robotCanvas3D.setVisible(true);

        programVisualizer.clearVisualization();

        // Outside the OK state no plane is built, so the field keeps its previous value, which is
        // null after exit or construction.
        if(stateOK()) {
            viewableGeomFeature = planeTeachModel.createPlaneWithCalculatedPoints();
        }

        updateCard();
    }

    public Object exit() {
        // Cleared first, so queued runnables that run later skip the feature.
        viewableGeomFeature = null;

        programVisualizer.clearVisualization();

        armSubscription.dispose();

        // The arm subscription is already disposed, so this queues one last joint update from the
        // recipe's last value.
        updateGraphics();
        robotCanvas3D.setVisible(false);

        // Finish is disabled on every exit; setupWizardButtons enables it again only in the OK
        // state.
        fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, BUTTON_FINISH);

        return null;
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();

        if (stateOK()) {
            fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_FINISH);
        }
    }

    private boolean stateOK() {
        if(planeTeachModel.getState() == PlaneTeachModel.PlaneTeachInState.OK) {
            return true;
        }

        return false;
    }

    private class UpdateGraphicsRunnable implements Runnable {
        /**
         * The arm is captured when the task is queued and applied when the canvas runs it.
         */
        private Arm arm;

        public UpdateGraphicsRunnable(Arm arm) {
            this.arm = arm;
        }

        @Override
        public void run() {
            ViewableGeomFeature feature = viewableGeomFeature;
            if (feature != null) {
                // Positions the feature from the tool pose carried by this arm sample.
                feature.setTransformAccordingToRobotState(arm.getTool().getCartesianInfo().getTool());
            }

            robotCanvas3D.setJointAngleVector(arm.getActualJointsPosition());
        }
    }

    private class UpdateGeomFeatureRunnable implements Runnable {
        @Override
        public void run() {
        ViewableGeomFeature feature = viewableGeomFeature;
        if (feature != null) {
            // Hands the program visualization to the feature, then applies its show-axes choice to
            // it.
            feature.setProgramVisualization(programVisualizer);
            feature.applyShowAxesChoice(programVisualizer);
        }
    }

    }
}
