/*
 * A feature: a named coordinate frame (pose) in the robot's space.
 */
package com.ur.polyscope.geomfeature;

import com.ur.polyscope.valueobjects.value.ToolPosition;

public interface SpatialFeature {

    String getName();

    ToolPosition getSpatialPose();

    boolean isDefined();

    /** Whether the feature is also a variable of the program (its pose can be changed while it runs). */
    boolean isVariable();

    boolean isJoggableEnabled();

    /** Whether the feature stands directly in the feature tree (not as a point of a line or plane). */
    boolean isFirstLevelFeature();
}
