/*
 * A contributed program node that has positions to show in the 3D view.
 */
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

import java.util.Set;

import javax.vecmath.Vector3d;

public interface VisualizedContribution extends ExtendedContribution {

    Set<Vector3d> getPositionsAsVector3d();
}
