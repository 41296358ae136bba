/*
 * Draws elements (safety boundaries, proximity) into a 3D view's scene.
 */
package com.ur.polyscope.visualizer.panel;

import com.ur.monitor.model.Pose6d;

import javax.media.j3d.Node;

public interface ElementsVisualizer {

    Node getElementNode();

    void initialize();

    void clearVisualization();

    void displayProximity(Pose6d toolPose);
}
