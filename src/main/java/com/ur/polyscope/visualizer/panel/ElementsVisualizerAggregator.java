/*
 * Stand-in for the renderer's visualizer of the elements of a 3D view (safety boundaries and the
 * tool's proximity to them): an empty scene node, since the stand-in canvas draws no scene.
 */
package com.ur.polyscope.visualizer.panel;

import com.ur.monitor.model.Pose6d;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;

public class ElementsVisualizerAggregator implements ElementsVisualizer {
    private BranchGroup elementNode;

    @Override
    public Node getElementNode() {
        if (elementNode == null) {
            elementNode = new BranchGroup();
        }
        return elementNode;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void clearVisualization() {
    }

    @Override
    public void displayProximity(Pose6d toolPose) {
    }
}
