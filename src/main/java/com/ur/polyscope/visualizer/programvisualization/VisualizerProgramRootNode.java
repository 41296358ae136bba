/*
 * A program that the 3D program view shows. The 3D view is a stand-in that draws no paths: it asks nothing of it.
 */
package com.ur.polyscope.visualizer.programvisualization;

public interface VisualizerProgramRootNode {
}
