/*
 * A point feature: its pose may be set.
 */
package com.ur.polyscope.geomfeature;

import com.ur.polyscope.valueobjects.value.ToolPosition;

public interface PoseSpatialFeature extends SpatialFeature {

    void setSpatialPose(ToolPosition pose);
}
