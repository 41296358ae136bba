/*
 * A program node whose positions the 3D program view shows.
 */
package com.ur.polyscope.visualizer.programvisualization;

import java.util.Set;

import javax.vecmath.Vector3d;

public interface VisualizedProgramNodePositions {

    Set<Vector3d> getPositionsToVisualize();
}
