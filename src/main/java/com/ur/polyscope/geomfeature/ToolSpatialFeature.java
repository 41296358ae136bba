/*
 * The tool feature: it follows the robot's tool pose.
 */
package com.ur.polyscope.geomfeature;

public interface ToolSpatialFeature extends SpatialFeature {
}
