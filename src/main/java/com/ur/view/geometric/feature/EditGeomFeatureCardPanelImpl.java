/*
 * Edit card for a single selected feature. It builds on the shared edit card and adds a
 * reachability warning and an edit button. The button's enabled state depends on the feature's
 * type and on the features setting. The change-position action sends pose nodes to the move tab
 * and plane nodes to the plane teach wizard, and does nothing for any other feature type. Each
 * refresh runs the inherited updateCard first, then sets the button state and the warning.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.monitor.RobotState;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ProgramVisualization;
import com.ur.resources.ViewImageResource;
import com.ur.swing.help.HelpIdAssigner;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

public class EditGeomFeatureCardPanelImpl extends EditGeomFeatureCardPanel {
    /**
     * Component name for the warning label, built from the parent class's simple name, so the
     * label can be looked up by name.
     */
    public static final String UNREACHABLE_INFO_LABEL = EditGeomFeatureCardPanel.class.getSimpleName() + ".unreachableLabel";

    private GeomFeatureFactory geomFeatureFactory;

    EditGeomFeatureCardPanelImpl(ProgramVisualization programVisualizer, NamingService namingService, PoweredOnRobotRequirement poweredOnRobotRequirement,
                                 TextResource textResource, AutoMoveHelper autoMoveHelper, GeomFeatureFactory geomFeatureFactory,
                                 InverseKinematicProviderExt inverseKinematicProviderExt, HelpIdAssigner helpIdAssigner) {
        super(programVisualizer, namingService, poweredOnRobotRequirement, textResource, autoMoveHelper, inverseKinematicProviderExt, helpIdAssigner);
        this.geomFeatureFactory = geomFeatureFactory;
        unreachableLabel.setName(UNREACHABLE_INFO_LABEL);
        // The button is always visible; updateCard only toggles whether it is enabled.
        editFeatureButton.setVisible(true);
    }

    @Override
    protected void changePositionButtonActionPerformed() {
        if (joggableGeomFeature instanceof GeomPoseNode) {
            // The move tab is stacked on top of this card and receives the pose node itself.
            stackCurrentCardAndSwitchTo(MoveTab.class, joggableGeomFeature);
        } else if (joggableGeomFeature instanceof GeomPlaneNode) {
            GeomPlaneNode planeNode = (GeomPlaneNode) joggableGeomFeature;
            // The wizard card is stacked with a callback built from the factory and this plane
            // node, so it works on the node being edited.
            flipManager.stackCurrentCardAndSwitchTo(PlaneTeachWizardCardPanelImpl.class, new UpdatePlaneNodeCallback(geomFeatureFactory, planeNode));
        }
    }

    @Override
    protected void updateCard() {
        super.updateCard();
        editFeatureButton.setEnabled(isEditable(joggableGeomFeature));

        // The warning shows only when all four hold: the feature is unreachable, it is defined, it
        // is not the base, and the latest robot state reports power on. For example, an undefined
        // plane or a powered-off robot clears it.
        if (!isFeatureReachable() && !joggableGeomFeature.isUndefined() && !(joggableGeomFeature instanceof BaseView) && RobotState.getLatestRobotState().robotPowerOn) {
            unreachableLabel.setText(textResource.unreachableFeature());
            unreachableLabel.setIcon(ViewImageResource.metalInfo());
        } else {
            // If any one of the four conditions fails, the label keeps a single-space text and
            // loses its icon.
            unreachableLabel.setText(" ");
            unreachableLabel.setIcon(null);
        }
    }

    /**
     * A line node is never editable. Any other feature needs the unreachable-features setting
     * turned on and the inherited enableJoggableCheckBoxAndAllowMoveRobot flag set.
     */
    private boolean isEditable(JoggableGeomFeature feature) {
        if(feature instanceof GeomLineNode) {
            return false;
        }

        if(!FeatureSettings.isUnreachableFeaturesEnabled() || !enableJoggableCheckBoxAndAllowMoveRobot) {
            return false;
        }

        return true;
    }

}
