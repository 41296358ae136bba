/*
 * Moves a feature to a new pose, and copies features for editing.
 */
package com.ur.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.visualizer.geomfeature.ViewableGeomFeature;

public interface UpdateGeomPoseStrategy {

    void setPosition(ViewableGeomFeature viewableGeomFeature, Pose6d newPose, JointPositionVector jointPositions);

    ViewableGeomFeature deepClonePlane(ViewableGeomFeature viewableGeomFeature);
}
