/*
 * Wizard page for teaching one of a plane's points, extending the pose-selection page with a
 * status label that reports whether the taught points form a usable plane. Every pose picked here
 * is wrapped in a pose node and stored at this page's index in the shared PlaneTeachModel. The
 * plane state is then recomputed from all stored points. On entry, a previously stored node is
 * pushed back into the page, so moving between pages keeps earlier picks. The state drives the
 * label through updateComponents and, on the last point page only, whether Next is disabled.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.move.legacy.MoveRequester;
import com.ur.polyscope.move.legacy.PositionRequester;
import com.ur.polyscope.viewfacade.move.wizard.SelectPoseWizardPage;
import com.ur.polyscope.visualizer.canvas.VisualizerFactory;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.wizard.AbstractWizardPage;
import com.ur.swing.wizard.ButtonEvent;

import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Extends the simple select position page, to add a visual check on whether the positions make a viable plane.
 * On the last point page, the next button is disabled while the points do not make a valid plane.
 */
public class PlaneTeachSelectPoseWizardPage extends SelectPoseWizardPage {

    /**
     * The plane model that contains the necessary information of a plane.
     */
    private PlaneTeachModel planeTeachModel;

    /**
     * The pointIndex for this page.
     */
    private int pointIndex;

    /**
     * State label that shows whether the points are OK or not.
     */
    private JLabel stateLabel;
    /**
     * Installation site given to every GeomPoseNode that createPoseNode builds.
     */
    private RobotInstallationSite robotInstallationSite;

    /**
     * Instantiates a new plane teach select position wizard page.
     * @param title the title of the page
     * @param viewContext the current view context
     * @param robotCanvas3D the 3D robot canvas
     * @param planeTeachModel the plane teach model
     * @param description the description of the page.
     * @param illustrationIcon the illustration icon showing which point to select.
     * @param pointIndex Point Index between 0 and 2.
     * @param cardPanel the CardPanel, used in super class.
     * @param positionRequester the Position Requester, to enable move buttons.
     * @param moveRequester the move requester, to enable move buttons.
     * @param robotInstallationSite the installation site used for the created pose nodes
     * @param visualizerFactory the visualizer factory
     */
    public PlaneTeachSelectPoseWizardPage(String title,
                                          ViewContext viewContext,
                                          VisualizerFactory visualizerFactory,
                                          Component robotCanvas3D,
                                          PlaneTeachModel planeTeachModel,
                                          String description,
                                          Icon illustrationIcon,
                                          int pointIndex, CardPanel cardPanel,
                                          PositionRequester positionRequester,
                                          MoveRequester moveRequester,
                                          RobotInstallationSite robotInstallationSite) {

        super(title, viewContext, visualizerFactory, robotCanvas3D, description, illustrationIcon, cardPanel, positionRequester, moveRequester);

        this.planeTeachModel = planeTeachModel;
        // Index into the model's measurement list that this page reads and writes; it is also
        // compared with the list's last index to find the final point page.
        this.pointIndex = pointIndex;
        this.robotInstallationSite = robotInstallationSite;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JComponent createTopComponent() {
        final JPanel panel = new JPanel();
        // Starts with the enum's not-enough-points text and a red LED; updateComponents later
        // replaces both with the localized text and the icon for the model's state, which for
        // NOT_ENOUGH_POINTS is gray.
        stateLabel = new JLabel(PlaneTeachModel.PlaneTeachInState.NOT_ENOUGH_POINTS.toString(), ButtonImageResource.redLed(), SwingConstants.CENTER);
        // Keeps the label's font family and size, switching only to bold.
        stateLabel.setFont(new Font(stateLabel.getFont().getName(), Font.BOLD, stateLabel.getFont().getSize()));

        panel.add(stateLabel);
        panel.setAlignmentX(0.5f);

        return panel;
    }

    /**
     * Calculates the plane teach in state and sets it.
     * The state is only calculated and set once all measurements are done.
     */
    protected void calculatePlaneTeachInState() {

        // No state is computed until every slot of the measurement list is filled: with three
        // slots and two completed, for example, the model's state is left as it was.
        int numberOfCompletedMeasurements = this.planeTeachModel.getCompletedMeasurementCount();
        if (numberOfCompletedMeasurements == planeTeachModel.getMeasurementList().size()) {
            final GeomPlaneNode planeNode = this.planeTeachModel.getPlaneNode();
            // A plane is accepted only when the points are neither too close together nor on one
            // line; either failure gives POINTS_NOT_DIVERSE.
            if(!(planeNode.arePointsTooClose() || planeNode.arePointsOnALine())){
                this.planeTeachModel.setState(PlaneTeachModel.PlaneTeachInState.OK);
            }else {
                this.planeTeachModel.setState(PlaneTeachModel.PlaneTeachInState.POINTS_NOT_DIVERSE);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void setPoseAndJointPositionVector(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
        super.setPoseAndJointPositionVector(pose, jointPositionVector, tcpOffset);

        //Save data to model. If all are set, calculate the plane if all points are diverse. Otherwise give feedback.
        planeTeachModel.setMeasurement(pointIndex, createPoseNode(pose, jointPositionVector, tcpOffset));
        // Recomputed after storing, so a pick on the last missing point is already counted when
        // the completed count is compared with the list size.
        calculatePlaneTeachInState();
    }

    /**
     * Enters the Plane. Gets the data for this current pose from the model.
     *
     * {@inheritDoc}
     */
    @Override
    public void enter(Object data) {

        // Get data from model for current pose
        GeomPoseNode poseNode = planeTeachModel.getMeasurementList().get(pointIndex);

        // A null entry means no point has been taught for this index yet; then nothing is loaded
        // and the state is not recomputed.
        if (poseNode != null) {
            // Calls the superclass setter, not this class's override, so loading a stored node
            // does not build and store a new node over it.
            super.setPoseAndJointPositionVector(poseNode.getPose(), poseNode.getJointPositionVector(), poseNode.getTcpOffset());
            calculatePlaneTeachInState();
        }
        // Superclass entry runs last, after the stored pose and the state are in place.
        super.enter(data);
    }

    /**
     * Creates a pose node with the correct installation reference frame.
     * @param pose the pose
     * @param jointPositionVector the joint positionVector
     * @param tcpOffset the tcp offset
     * @return a pose node with all the information needed for calculations.
     */
    private GeomPoseNode createPoseNode(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
        // Each pick gets a new node tied to the installation site, with jogging switched off. It
        // carries the joint positions, pose and TCP offset that enter later reads back.
        final GeomPoseNode poseNode = new GeomPoseNode(this.robotInstallationSite);
        poseNode.setJoggableEnabled(false);
        poseNode.setPosition(jointPositionVector, pose);
        poseNode.setTcpOffset(tcpOffset);
        return poseNode;
    }


    /**
     * Returns the correct Icon for the state of the plane model.
     * @param state the state of the plane model.
     * @return the icon that matches the state.
     */
    private static Icon getIconForState(PlaneTeachModel.PlaneTeachInState state) {
        // Maps state to LED colour: gray while points are missing, red for unusable points, green
        // for a valid plane; any other state falls back to gray.
        switch (state) {
            case NOT_ENOUGH_POINTS:
                return ButtonImageResource.grayLed();
            case POINTS_NOT_DIVERSE:
                return ButtonImageResource.redLed();
            case OK:
                return ButtonImageResource.greenLed();
            default:
                return ButtonImageResource.grayLed();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setupWizardButtons() {
        // The superclass decides the normal button setup first; this only adds a restriction,
        // disabling Next when the last point page sees POINTS_NOT_DIVERSE. On earlier point pages
        // the restriction never applies, whatever the state.
        super.setupWizardButtons();
        if (pointsNotDiverse() && isOnFinalPositionPage()) {
            fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, AbstractWizardPage.BUTTON_NEXT);
        }
    }

    /**
     * @return true if the points do not make a valid plane.
     */
    private boolean pointsNotDiverse() {
        if(planeTeachModel.getState() == PlaneTeachModel.PlaneTeachInState.POINTS_NOT_DIVERSE){
            return true;
        }
        return false;
    }

    /**
     * @return true if this page is the last point page in the setup.
     */
    private boolean isOnFinalPositionPage() {
        // With a three-entry measurement list, only the page built with index 2 passes this test.
        if(this.pointIndex == (planeTeachModel.getMeasurementList().size()-1)) {
            return true;
        }
        return false;
    }

    /**
     * Updates all components, including the state label, from the model.
     */
    @Override
    protected void updateComponents() {
        // Reads stateLabel, so it depends on createTopComponent having created the label first.
        super.updateComponents();
        stateLabel.setIcon(getIconForState(this.planeTeachModel.getState()));
        // The text comes from the model's localized string for the state, replacing the enum
        // toString used at creation.
        stateLabel.setText(PlaneTeachModel.getPlaneTeachInStateString(this.planeTeachModel.getState(), (TextResource)viewContext.getTextResource(TextResource.class)));
    }

}
