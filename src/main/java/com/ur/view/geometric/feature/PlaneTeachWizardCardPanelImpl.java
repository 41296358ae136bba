/*
 * Builds and runs the plane teaching wizard as a card panel: an intro page, three point pages for
 * indices 0, 1 and 2, and a finalise page. All pages share one PlaneTeachModel, and the point
 * pages also share one 3D canvas. Entering with a PlaneTeachWizardCallback loads the callback's
 * initial points into the model, after a warning if the existing plane was edited. Finish hands
 * the model's user and calculated points to the callback, Cancel notifies it, and completion
 * clears the model.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.move.legacy.MoveRequester;
import com.ur.polyscope.move.legacy.PositionRequester;
import com.ur.polyscope.visualizer.canvas.VisualizerFactory;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.wizard.AbstractWizardPage;
import com.ur.swing.wizard.G5WizardCardPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementation of the card panel showing the plane wizard.
 */
public class PlaneTeachWizardCardPanelImpl extends G5WizardCardPanel {

    /**
     * Set only when enter receives a callback; while it is null, finish and cancel skip
     * notification.
     */
    private PlaneTeachWizardCallback callback;
    /**
     * One model shared by every point page and the finalise page, so points taught on one page are
     * seen by the others.
     */
    private PlaneTeachModel planeTeachModel;
    private ConfirmationDialogCreator confirmationDialogCreator;
    private TextResource textResource;

    /**
     * Constructor for the Plane Teaching Wizard.
     *
     * @param viewContext the current view context.
     * @param visualizerFactory the visualizer factory.
     * @param positionRequester the position requester to enable the move buttons.
     * @param moveRequester the move requester to enable the move buttons.
     * @param robotInstallationSite the robot installation site, to get the info about the current robot.
     * @param armRecipe passed on to the finalise page.
     * @param confirmationDialogCreator the creator of the confirmation dialogs, to warn the user about plane re-edits.
     */
    @Inject
    public PlaneTeachWizardCardPanelImpl(
            ViewContext viewContext,
            VisualizerFactory visualizerFactory,
            PositionRequester positionRequester,
            MoveRequester moveRequester,
            RobotInstallationSite robotInstallationSite,
            @Source(Arm.class) Recipe<Arm> armRecipe,
            ConfirmationDialogCreator confirmationDialogCreator) {

        super(((TextResource) viewContext.getTextResource(TextResource.class)).planeTeachTitle());

        this.confirmationDialogCreator = confirmationDialogCreator;
        // Created per panel instance from the installation site, the same site given to the point
        // pages for their pose nodes.
        this.planeTeachModel = new PlaneTeachModel(robotInstallationSite);

        // Fetched again here because the superclass call above must come first, before any field
        // of this class can be assigned.
        textResource = (TextResource) viewContext.getTextResource(TextResource.class);

        final List<AbstractWizardPage> pageList = new ArrayList<AbstractWizardPage>();

        // A single canvas instance is created here and passed to all three point pages.
        final Component robotCanvas3D = visualizerFactory.createCanvas();
        visualizerFactory.setDebugName(robotCanvas3D, "G5 Plane Teach 3D Canvas");

        // add a message page
        pageList.add(new TextAndImageWizardPage(
                textResource.planeTeachIntroTitle(),
                textResource.planeTeachIntroDescription(),
                IllustrationImageResource.teachPlaneAll()));

            // select points
            pageList.add(new PlaneTeachSelectPoseWizardPage(
                    textResource.planeTeachFirstPointTitle(),
                    viewContext,
                    visualizerFactory,
                    robotCanvas3D,
                    planeTeachModel,
                    textResource.planeTeachFirstPointDescription(),
                    IllustrationImageResource.teachPlane1(),
                    0, this,
                    positionRequester,
                    moveRequester,
                    robotInstallationSite));

            pageList.add(new PlaneTeachSelectPoseWizardPage(
                    textResource.planeTeachSecondPointTitle(),
                    viewContext,
                    visualizerFactory,
                    robotCanvas3D,
                    planeTeachModel,
                    textResource.planeTeachSecondPointDescription(),
                    IllustrationImageResource.teachPlane2(),
                    1, this,
                    positionRequester,
                    moveRequester,
                    robotInstallationSite));

            pageList.add(new PlaneTeachSelectPoseWizardPage(
                    textResource.planeTeachThirdPointTitle(),
                    viewContext,
                    visualizerFactory,
                    robotCanvas3D,
                    planeTeachModel,
                    textResource.planeTeachThirdPointDescription(),
                    IllustrationImageResource.teachPlane3(),
                    2, this,
                    positionRequester,
                    moveRequester,
                    robotInstallationSite));


        // The finalise page gets the same model plus the arm recipe, but not the canvas or the
        // move requesters.
        pageList.add(new PlaneTeachFinaliseWizardPage(
                textResource.planeTeachFinalise(),
                this.planeTeachModel,
                visualizerFactory,
                armRecipe));

        addDummyIconsToPages(pageList);

        this.setPageList(pageList);

        // Links this panel to its help topic id.
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:installation_features_add_plane_wizard");
    }

    /**
     * Enters the Teach in plane. If a callback is given, it is stored and its initial user points
     * are loaded into the model.
     *
	 * {@inheritDoc}
	 */
	@Override
	public void enter(Object data) {
        
        // Any other kind of data leaves the callback and the model unchanged.
        if (data instanceof PlaneTeachWizardCallback) {
            if (((PlaneTeachWizardCallback) data).isEdited()) {
                // When the callback reports the existing points were edited, the user is warned.
                // OK keeps the wizard open, while Cancel presses the wizard's own Cancel button,
                // so it goes through that button's normal cancel handling.
                ConfirmationMessage warning = new ConfirmationMessage(
                        textResource.planeTeachWarningHeadline(),
                        textResource.planeTeachWarningText(),
                        textResource.OK(),
                        textResource.CANCEL());

                this.confirmationDialogCreator.showConfirmationDialog(
                        warning,
                        new ConfirmationDialogListener() {
                            @Override
                            public void onOkClicked() {
                                // user just stays in the wizard
                            }

                            @Override
                            public void onCancelClicked() {
                                // cancel the wizard
                                PlaneTeachWizardCardPanelImpl.this.getCancelButton().doClick();
                            }
                        });
            }

            // store the callback
            this.callback = (PlaneTeachWizardCallback) data;

            // load the initial user points into the model
            for (int i=0; i < this.callback.getInitialUserPoints().size(); i++) {
                // Point i goes into measurement slot i, matching the point page built with index
                // i; an empty list leaves the model as it was.
                planeTeachModel.setMeasurement(i, this.callback.getInitialUserPoints().get(i));
            }
        }
    }

    @Override
    protected void completedActionPerformed() {
        // Empties the shared model before the superclass completion handling, so measurements from
        // this run are not left in it.
        planeTeachModel.clear();
        super.completedActionPerformed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void finishActionPerformed(ActionEvent e) {
        if (callback != null) {
            // User points and calculated points are both read from the model at finish time,
            // before the superclass finish handling.
            callback.onOk(this.planeTeachModel.getUserPoints(), this.planeTeachModel.getCalculatedPoints());
        }
        super.finishActionPerformed(e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void cancelActionPerformed(ActionEvent e) {
        if (callback != null) {
            // The callback hears of the cancel before the superclass cancel handling runs.
            callback.onCancel();
        }
        super.cancelActionPerformed(e);
    }
}
