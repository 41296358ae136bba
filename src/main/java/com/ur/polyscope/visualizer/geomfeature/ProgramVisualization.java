/*
 * Stand-in for the renderer's drawing of a program and of features in a 3D view. It keeps the
 * scene that the features add their shapes to (a Java 3D scene graph, not rendered by the
 * stand-in canvas) and draws no paths, points, obstacles or coordinate systems.
 */
package com.ur.polyscope.visualizer.geomfeature;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.visualizer.programvisualization.VisualizerMotionData;
import com.ur.polyscope.visualizer.programvisualization.VisualizerProgramRootNode;

import java.util.HashMap;
import java.util.Map;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.vecmath.Point3d;

public class ProgramVisualization {
    /** The program node each picked shape stands for. */
    public final Map<Node, AbstractProgramNode> shapeToProgramNodeMap = new HashMap<>();

    private final BranchGroup elementNode = new BranchGroup();
    private final BranchGroup geomBranchGroup = new BranchGroup();

    public ProgramVisualization(boolean actualCanvas) {
        geomBranchGroup.setCapability(Group.ALLOW_CHILDREN_EXTEND);
        geomBranchGroup.setCapability(Group.ALLOW_CHILDREN_WRITE);
        elementNode.addChild(geomBranchGroup);
    }

    public Node getElementNode() {
        return elementNode;
    }

    /** The group the features add their shapes to. */
    public BranchGroup getGeomBranchGroup() {
        return geomBranchGroup;
    }

    public void clearVisualization() {
        geomBranchGroup.removeAllChildren();
        shapeToProgramNodeMap.clear();
    }

    public void drawPoints(Point3d[] points) {
    }

    public void updateProgramVisualization(VisualizerProgramRootNode program, VisualizerMotionData motionData) {
    }

    public void updatePathVisualisation(AbstractProgramNode node, VisualizerMotionData motionData) {
    }

    public void showTransformCoordinateSystemForFeature(GeomFeature feature) {
    }

    public void setGeomFeaturesVisibleState(boolean visible) {
    }

    public void setCoordinateSystemsVisibleState(boolean visible) {
    }

    public void setObstaclesVisibleState(boolean visible) {
    }

    public void setPathsVisibleState(boolean visible) {
    }

    public void setPointsVisibleState(boolean visible) {
    }
}
