/*
 * Mirrors one shared feature tree model into two Swing trees. Each top-level child of the shared
 * root is wrapped in a new node whose user object is the shared node; contributed pose nodes go to
 * one tree and every other feature goes to the other. populateFeatureTrees rebuilds both models
 * from scratch and records each shared-to-wrapper pairing in userDataMap. The listener installed
 * by attachTreesToSharedFeatureModel uses that map to turn shared-model events into selections in
 * the rebuilt trees. setSharedRoot points the shared model at the current feature container, and
 * populateFeatureTrees must run before any change or removal event arrives, because the listener
 * reads userDataMap.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.polyscope.visualizer.geomfeature.ISetupFeatureContainerNode;
import com.ur.swing.SwingUtil;
import com.ur.util.Predicate;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FeatureTreeModelAdapter {
    private DefaultTreeModel sharedDefaultTreeModel;
    /**
     * Keyed by node of the shared model, valued by its wrapper in one of the two display models;
     * replaced wholesale by each populateFeatureTrees call and null until the first one.
     */
    private Map<DefaultMutableTreeNode, DefaultMutableTreeNode> userDataMap;
    private final Predicate isContributedFeature;
    
    public FeatureTreeModelAdapter(FeaturesLookup featuresLookupService) { 
        isContributedFeature = new Predicate() {
            public boolean test(Object candidate) {
                return candidate instanceof GeomPoseNodeContributed;
            }
        };
        
        // The shared model starts out rooted at what the container's getRoot returns;
        // setSharedRoot later makes the container object itself the root.
        sharedDefaultTreeModel = new DefaultTreeModel(featuresLookupService.getFeatureContainer().getRoot());
    }
    
    /**
     * Registers one listener on the shared model that keeps the two given trees in step with it;
     * the same two trees must also be passed to populateFeatureTrees, since the listener rebuilds
     * and reselects in them.
     */
    public void attachTreesToSharedFeatureModel(final JTree features, final JTree contributedFeatures) {
        sharedDefaultTreeModel.addTreeModelListener(new TreeModelListener()
        {
            public void treeNodesChanged(final TreeModelEvent selectionEvent)
            {
                // Work is deferred to the Swing event thread; only the tree holding the first
                // changed node is reloaded, and that node's wrapper is then selected.
                SwingUtil.invokeLater(new Runnable() {

                    public void run() {
                        JTree tree = selectTree((DefaultMutableTreeNode)selectionEvent.getChildren()[0], features, contributedFeatures);
                        ((DefaultTreeModel)tree.getModel()).reload();
                        selectTreeNode(selectionEvent);
                    }
                });
            }

            // Routes by the same contributed-pose test that populateFeatureTrees uses to split
            // top-level nodes.
            private JTree selectTree(DefaultMutableTreeNode node, JTree features, JTree contributedFeatures) {
                if (isContributedFeature.test(node)) {
                    return contributedFeatures;
                }
                else {
                    return features;
                }
            }

            public void treeNodesInserted(final TreeModelEvent e)
            {
                // An insertion changes the shape of the copy, so both models are rebuilt before
                // the inserted node is selected; selecting first would find no wrapper for it in
                // userDataMap.
                SwingUtil.invokeLater(new Runnable() {

                    public void run() {
                        populateFeatureTrees(features, contributedFeatures);
                        selectTreeNode(e);
                    }
                });
            }

            public void treeNodesRemoved(TreeModelEvent e)
            {
                Object removedChild = e.getChildren()[0];
                JTree tree = selectTree((DefaultMutableTreeNode)removedChild, features, contributedFeatures);
                // The removed node's old position must be read from the current map and model
                // before populateFeatureTrees replaces both; afterwards the same JTree holds the
                // new model.
                DefaultMutableTreeNode target = userDataMap.get(removedChild);
                DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
                // -1 when the removed node had no wrapper or its wrapper is not a direct child of
                // the root, as for a removed sub feature.
                int deletedindex = target == null ? -1 : root.getIndex(target);
                populateFeatureTrees(features, contributedFeatures);
                if(deletedindex < 0)
                {
                    // For a removed sub feature, the wrapper of its former parent is selected, in
                    // whichever tree that wrapper's root belongs to.
                    DefaultMutableTreeNode parentCopy = userDataMap.get(e.getTreePath().getLastPathComponent());
                    if(parentCopy != null)
                    {
                        JTree parentTree = parentCopy.getRoot() == features.getModel().getRoot() ? features : contributedFeatures;
                        parentTree.setSelectionPath(new TreePath(parentCopy.getPath()));
                    }
                    return;
                }
                // Worked cases: removing the feature at index 2 selects the new child at index 1,
                // the one before it; removing index 0 with siblings left bumps the index to 1, so
                // child 0, the new first, is selected; removing the only child selects row 0 of
                // the regular features tree.
                if(deletedindex == 0)
                {
                    if(tree.getModel().getChildCount(tree.getModel().getRoot()) <= 0)
                    {
                        features.setSelectionRow(0);
                        return;
                    } else
                    {
                        deletedindex = 1;
                    }
                }
                Object selectChild = tree.getModel().getChild(tree.getModel().getRoot(), deletedindex - 1);
                TreeNode nodePath[] = ((DefaultTreeModel)tree.getModel()).getPathToRoot((TreeNode)selectChild);
                TreePath treepath = new TreePath(nodePath);
                tree.setSelectionPath(treepath);
            }

            // A structure change is answered only by a rebuild; no node is selected here.
            public void treeStructureChanged(TreeModelEvent e)
            {
                populateFeatureTrees(features, contributedFeatures);
            }
            
            private void selectTreeNode(TreeModelEvent e)
            {
                // Only the event's first child is selected, via the wrapper recorded by the latest
                // rebuild.
                Object children[] = e.getChildren();
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)children[0];
                DefaultMutableTreeNode wrappedNode = userDataMap.get(node);
                JTree tree = selectTree(node, features, contributedFeatures);
                TreeNode nodePath[] = ((DefaultTreeModel)tree.getModel()).getPathToRoot(wrappedNode);
                TreePath treepath = new TreePath(nodePath);
                tree.setSelectionPath(treepath);
            }
        });
    }

    /**
     * Compares by reference, so a different container object counts as a change even if it holds
     * the same features.
     */
    public boolean hasSharedRootChanged(FeaturesLookup featuresLookupService)
    {
        ISetupFeatureContainerNode featureContainer = featuresLookupService.getFeatureContainer();
        if(featureContainer != sharedDefaultTreeModel.getRoot())
            return true;
        return false;
    }

    public void setSharedRoot(FeaturesLookup featuresLookupService)
    {
        ISetupFeatureContainerNode featureContainer = featuresLookupService.getFeatureContainer();
        sharedDefaultTreeModel.setRoot(featureContainer);
        // The container receives the very model instance the listener is registered on.
        featureContainer.setTreeModel(sharedDefaultTreeModel);
    }

    public void populateFeatureTrees(JTree features, JTree contributedFeatures)
    {
        // Fresh map and models on each call; old wrappers are dropped, so TreePaths into the
        // previous models no longer match the trees.
        userDataMap = new HashMap<DefaultMutableTreeNode, DefaultMutableTreeNode>();
        DefaultMutableTreeNode featureModelRoot = new DefaultMutableTreeNode();
        DefaultTreeModel featureModel = new DefaultTreeModel(featureModelRoot);
        DefaultMutableTreeNode contFeatureModelRoot = new DefaultMutableTreeNode();
        DefaultTreeModel contFeatureModel = new DefaultTreeModel(contFeatureModelRoot);
        MutableTreeNode sharedRoot = (MutableTreeNode)sharedDefaultTreeModel.getRoot();
        int childCount = sharedDefaultTreeModel.getChildCount(sharedRoot);
        // Separate running indices keep each model's children in source order: shared children A,
        // C (contributed), B land at index 0 of the feature model, 0 of the contributed model and
        // 1 of the feature model.
        int featIndex = 0;
        int contFeatIndex = 0;
        for(int i = 0; i < childCount; i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)sharedDefaultTreeModel.getChild(sharedRoot, i);
            DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(child);
            DefaultMutableTreeNode root;
            DefaultTreeModel model;
            int selectedIndex;
            if(isContributedFeature.test(child))
            {
                root = contFeatureModelRoot;
                model = contFeatureModel;
                selectedIndex = contFeatIndex++;
            } else
            {
                root = featureModelRoot;
                model = featureModel;
                selectedIndex = featIndex++;
            }
            model.insertNodeInto(newChild, root, selectedIndex);
            userDataMap.put(child, newChild);
            // A subtree goes into the same model as its top-level ancestor, with contributed
            // descendants left out by copySubTree.
            if(!child.isLeaf())
                copySubTree(child, newChild, model);
        }

        // Models are set on the trees only once fully built, so each tree switches to its new
        // contents in one step.
        contributedFeatures.setModel(contFeatureModel);
        features.setModel(featureModel);
    }

    /**
     * Depth-first copy of fromRoot's children below toRoot, reading children through the shared
     * model; a contributed child is skipped together with its whole subtree, and each copied node
     * is entered in userDataMap.
     */
    private void copySubTree(MutableTreeNode fromRoot, DefaultMutableTreeNode toRoot, DefaultTreeModel toModel)
    {
        int childCount = sharedDefaultTreeModel.getChildCount(fromRoot);
        for(int i = 0; i < childCount; i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)sharedDefaultTreeModel.getChild(fromRoot, i);
            if(!(child instanceof GeomPoseNodeContributed))
            {
                DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(child);
                // Append, since skipped contributed children leave gaps in the source indices
                toModel.insertNodeInto(newChild, toRoot, toRoot.getChildCount());
                userDataMap.put(child, newChild);
                if(!child.isLeaf())
                    copySubTree(child, newChild, toModel);
            }
        }
    }

}
