/*
 * A feature the robot can be jogged in, and whose view the camera can follow.
 */
package com.ur.polyscope.visualizer.geomfeature;

public abstract class JoggableGeomFeature extends ViewableGeomFeature {
}
