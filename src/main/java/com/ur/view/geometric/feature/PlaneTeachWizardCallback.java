package com.ur.view.geometric.feature;

import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.List;

/**
 * Callback interface for the Plane Teaching Wizard.
 */
public interface PlaneTeachWizardCallback {
    /**
     * Called when the done button is pressed, after all the inputs are provided by the user.
     *
     * @param userPoints the user points
     * @param calculatedPoints the calculated points
     */
    public void onOk(List<GeomPoseNode> userPoints, List<GeomPoseNode> calculatedPoints);

    /**
     * Called when the cancel button is pressed.
     */
    public void onCancel();

    /**
     * @return the initial user points.
     */
    public List<GeomPoseNode> getInitialUserPoints();


    /**
     * @return if the old user points were edited.
     */
    public boolean isEdited();
}
