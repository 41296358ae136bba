/*
 * A feature that a program defines (not the installation).
 */
package com.ur.polyscope.geomfeature;

public interface ProgramFeature extends SpatialFeature {
}
