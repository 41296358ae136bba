/*
 * The root of the installation's feature tree: base, tool and the user's features.
 */
package com.ur.polyscope.visualizer.geomfeature;

import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.ToolSpatialFeature;

import java.util.Collection;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A Swing tree node that also carries a settable tree model. It gives the installation's features
 * two ways, as geometry features and as spatial features, along with the base, tool and
 * camera-view features and the tree's root.
 */
public interface ISetupFeatureContainerNode extends TreeNode {

    DefaultTreeModel getTreeModel();

    void setTreeModel(DefaultTreeModel treeModel);

    Collection<GeomFeature> getAllGeomNodes();

    Collection<SpatialFeature> getAllSpatialFeatures();

    BaseSpatialFeature getBaseViewFeature();

    ToolSpatialFeature getToolViewFeature();

    GeomFeature getCameraView();

    TreeNode getRoot();
}
