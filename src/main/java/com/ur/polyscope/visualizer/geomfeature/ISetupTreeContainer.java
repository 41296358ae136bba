/*
 * The installation tab's tree: its top-level nodes and the feature operations on it.
 */
package com.ur.polyscope.visualizer.geomfeature;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Gives the feature container node and lets callers replace each of the four top-level nodes
 * (safety, features, I/O, default program), insert geometry nodes and remove a feature.
 */
public interface ISetupTreeContainer {

    SetupFeatureContainerNode getFeatureContainerNode();

    void replaceTopLevelSafetyNode(DefaultMutableTreeNode node);

    void replaceTopLevelFeatureNode(SetupFeatureContainerNode node);

    void replaceTopLevelIONode(DefaultMutableTreeNode node);

    void replaceTopLevelDefaultProgramNode(DefaultMutableTreeNode node);

    boolean insertGeomNode(GeomPoseNode newNode);

    /**
     * A plane is inserted together with the three point nodes that define it, and a line together
     * with its two points; what the returned boolean means is left to the implementation.
     */
    boolean insertGeomPlaneNodeWithPoints(GeomPlaneNode planeNode, GeomPoseNode point1, GeomPoseNode point2, GeomPoseNode point3);

    boolean insertGeomLineNodeBetweenPoints(GeomLineNode lineNode, GeomPoseNode point1, GeomPoseNode point2);

    void removeGeomFeature(GeomFeature nodeToRemove);
}
