/*
 * Builds and owns the tree model behind the installation setup tree. Construction fills the root
 * with six fixed children, two of them unnamed placeholders, then inserts contributed UI
 * installation nodes just before a marker node. Callers place their own top-level nodes through
 * the replace methods, which position each one relative to the current index of a fixed node and
 * first drop any node of the same exact class. Once activateInstallationListener is called,
 * loading an installation or changing a contribution removes and reinserts the contributed nodes.
 * Geometry edits are forwarded to the feature container of the current installation.
 */
package gui.polyscope.setup.treenodes;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.ISetupTreeContainer;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;

import gui.installation.ContributionStateListener;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

@Singleton
public class SetupTreeContainer implements ISetupTreeContainer {
	private final DefaultMutableTreeNode setupTreeRoot;
	private final transient DefaultTreeModel setupTreeModel;
	private final FixedNodes fixedNodes;
	/**
	 * Node before which contributed nodes are inserted; it starts as the load/save node and is
	 * moved by replaceTopLevelDefaultProgramNode.
	 */
	private DefaultMutableTreeNode UIInstallationNodesMarker;
	/**
	 * Contributed nodes this container inserted, kept so removeUIInstallationNodes can take
	 * exactly those out again.
	 */
	private List<UIInstallationNode> uiInstallationNodes = new ArrayList<UIInstallationNode>();

	private InstallationContributionsProvider installationContributionsProvider;
	private final RobotInstallationSite robotInstallationSite;
	private InstallationLoadingContext installationLoadingContext;


	/**
	 * Inner class that uses the outer model and root, so it must be built after both are assigned,
	 * as the constructor does.
	 */
	private class FixedNodes {
		private final SetupLoadSaveInstallationTreeNode setupLoadSaveInstallationTreeNode;
		private final SetupMountingTreeNode setupMountingTreeNode;
		private final SetupInstallationVariablesTreeNode setupInstallationVariablesTreeNode;
		private final DefaultMutableTreeNode setupModbusTreeNode;
		
		public FixedNodes(RobotInstallationLookupService robotInstallationLookupService) {
			setupMountingTreeNode = new SetupMountingTreeNode();
			setupInstallationVariablesTreeNode = new SetupInstallationVariablesTreeNode(robotInstallationLookupService);
			setupModbusTreeNode = new DefaultMutableTreeNode();
			setupLoadSaveInstallationTreeNode = new SetupLoadSaveInstallationTreeNode();

			// Initial order at indices 0 to 5: placeholder, mounting, variables, modbus,
			// placeholder, load/save.
			setupTreeModel.insertNodeInto(new DefaultMutableTreeNode(), setupTreeRoot, 0);
			setupTreeModel.insertNodeInto(setupMountingTreeNode, setupTreeRoot, 1);
			setupTreeModel.insertNodeInto(setupInstallationVariablesTreeNode, setupTreeRoot, 2);
			setupTreeModel.insertNodeInto(setupModbusTreeNode, setupTreeRoot,  3);
			setupTreeModel.insertNodeInto(new DefaultMutableTreeNode(), setupTreeRoot, 4);
			setupTreeModel.insertNodeInto(setupLoadSaveInstallationTreeNode, setupTreeRoot, 5);
			setupTreeModel.reload();
			UIInstallationNodesMarker = setupLoadSaveInstallationTreeNode;
		}

		/**
		 * Indices are read from the root each time, so they follow shifts caused by later
		 * insertions; getIndex gives -1 for a node that is not a child of the root.
		 */
		public int getModbusIndex() {
			return setupTreeRoot.getIndex(setupModbusTreeNode);
		}

		public int getLoadSaveIndex() {
			return setupTreeRoot.getIndex(setupLoadSaveInstallationTreeNode);
		}

		public int getMountingIndex() {
			return setupTreeRoot.getIndex(setupMountingTreeNode);
		}

		public int getVariablesIndex() {
			return setupTreeRoot.getIndex(setupInstallationVariablesTreeNode);
		}
	}

	private final InstallationStateListener installationStateListener = 
			new InstallationStateListener.Template() {
				//Update installation nodes after an installation file has been loaded
				@Override
				public void installationLoaded(Installation installation) {
					updateUIInstallationNodes();
				}

				@Override
				public void installationModified() {
					// Changes made during a load are not reported one by one; installationLoaded
					// rebuilds the contributed nodes once loading is done.
					if(!installationLoadingContext.isLoading()) setupTreeModel.nodeChanged(setupTreeRoot);
				}
			};

	private final ContributionStateListener contributionStateListener = new ContributionStateListener(){			
		@Override
        public void preContributionModified() {//NOSONAR
        }
		
        @Override
        public void contributionModified() {
            updateUIInstallationNodes();
        }
		
        @Override
        public void postContributionModified() {//NOSONAR

        }		
    };
	
	@Inject 
	protected SetupTreeContainer(
			RobotInstallationLookupService robotInstallationLookupService,
			InstallationContributionsProvider installationContributionsProvider,
			RobotInstallationSite robotInstallationSite,
			InstallationLoadingContext installationLoadingContext) {
		
		this.installationContributionsProvider = installationContributionsProvider;
		this.robotInstallationSite = robotInstallationSite;
		this.installationLoadingContext = installationLoadingContext;
		setupTreeRoot = new DefaultMutableTreeNode();
		setupTreeModel = new DefaultTreeModel(setupTreeRoot);
		fixedNodes = new FixedNodes(robotInstallationLookupService);
		insertUIInstallationNodes();
	}
	
	private void updateUIInstallationNodes() {
		// Removal must come before insertion, or the contributed nodes would appear twice and be
		// tracked twice.
		SwingUtil.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				SetupTreeContainer.this.removeUIInstallationNodes();
				SetupTreeContainer.this.insertUIInstallationNodes();
			}
		});
	}

	/**
	 * The constructor does not register these listeners; until this is called, loads and
	 * contribution changes do not rebuild the contributed nodes.
	 */
	public void activateInstallationListener() {
		EventNotificationService.register(this, InstallationStateListener.class, installationStateListener);
		EventNotificationService.register(this, ContributionStateListener.class, contributionStateListener);
	}

	public DefaultTreeModel getSetupTreeModel() {
		return setupTreeModel;
	}
	
	@Override
	public void replaceTopLevelSafetyNode(DefaultMutableTreeNode node) {
		// The safety node is inserted at the variables node's index, so it lands just before
		// variables.
		replaceTopLevelNode(node, fixedNodes.getVariablesIndex());
	}
	
	@Override
	public void replaceTopLevelFeatureNode(SetupFeatureContainerNode node) {		
		node.setTreeModel(setupTreeModel);
		// The feature node goes right after modbus; with the initial layout that is index 4, ahead
		// of the second placeholder.
		replaceTopLevelNode(node, fixedNodes.getModbusIndex() + 1);
	}

	@Override
	public void replaceTopLevelIONode(DefaultMutableTreeNode node) {
		// The I/O node goes right after mounting, at index 2 initially, which pushes the variables
		// node to 3.
		replaceTopLevelNode(node, fixedNodes.getMountingIndex() + 1);		
	}
	
	@Override
	public void replaceTopLevelDefaultProgramNode(DefaultMutableTreeNode node) {		
		// Inserted before load/save, after any contributed nodes already there; the marker then
		// moves so later rebuilds put contributed nodes before this node.
		replaceTopLevelNode(node, fixedNodes.getLoadSaveIndex());	
		UIInstallationNodesMarker = node;
	}
	
	private void replaceTopLevelNode(DefaultMutableTreeNode node, int index) {
		// Matching is by exact class and searches the whole tree breadth-first, so only the first
		// node of that class found is removed. For a plain DefaultMutableTreeNode the root itself
		// matches first and, having no parent, is left alone; the parent check is needed because
		// removeNodeFromParent throws for a parentless node.
		if(containAny(node.getClass())){
			DefaultMutableTreeNode findNodeByType = findNodeByType(node.getClass());
			if(findNodeByType.getParent() != null) {
				setupTreeModel.removeNodeFromParent(findNodeByType);
			}
		} 
		// The index was computed before any removal, and between bounds it to 0 through the child
		// count, the range insertNodeInto accepts.
		int indexToInsert = PrimitiveUtils.between(index, 0, setupTreeModel.getChildCount(setupTreeRoot));
		insertNodeAt(node, indexToInsert);
	}
	
	public void insertUIInstallationNodes() {
		List<UIInstallationNode> nodes = installationContributionsProvider.getUIInstallationNodes();
		// Example: with the marker at index 5, contributions A and B go to 5 and 6, and the marker
		// moves to 7.
		int UIInstallationNodeIndex = setupTreeRoot.getIndex(UIInstallationNodesMarker);
		for (UIInstallationNode node : nodes) {
			insertNodeAt(node, UIInstallationNodeIndex);
			uiInstallationNodes.add(node);
			UIInstallationNodeIndex++;
		}
	}
	
	private void insertNodeAt(DefaultMutableTreeNode node, int index) {
		setupTreeModel.insertNodeInto(node, setupTreeRoot, index);
		setupTreeModel.reload();
	}
	
	public void removeUIInstallationNodes() {
		// Only tracked nodes are removed, and each must still have a parent, since
		// removeNodeFromParent rejects parentless nodes.
		for (UIInstallationNode each : uiInstallationNodes) {
        	setupTreeModel.removeNodeFromParent(each);
        }
        uiInstallationNodes.clear();
        setupTreeModel.reload();
	}
	
	/**
	 * Compares exact classes, so subclasses do not count, and the root is included in the search.
	 */
	public boolean containAny(Class<?> type) {
        if(setupTreeRoot == null){
        	return false;
        }else{
        	Enumeration <?>e = setupTreeRoot.breadthFirstEnumeration();
        	while(e.hasMoreElements()){
        		DefaultMutableTreeNode current = (DefaultMutableTreeNode) e.nextElement();
        		if(current.getClass() == type){
        			return true;
        		}
        	}
        	return false;
        }
	}
	
	private DefaultMutableTreeNode findNodeByType(Class<? extends DefaultMutableTreeNode> type) {
		if(setupTreeRoot == null){
        	return null;
        }
        else{
        	Enumeration <?>e = setupTreeRoot.breadthFirstEnumeration();
        	while(e.hasMoreElements()){
        		DefaultMutableTreeNode current = (DefaultMutableTreeNode) e.nextElement();
        		if(current.getClass() == type){
        			return current;
        		}
        	}
        	return null;
        }	
	}
	
	@Override
	@Deprecated
	public SetupFeatureContainerNode getFeatureContainerNode() {
		// Looked up from the installation on every call, so the geometry methods below act on
		// whichever installation is current at that moment.
		return (SetupFeatureContainerNode)robotInstallationSite.getInstallation().getComponent(SetupFeatureContainerNode.class);
		
	}
	
	@Override
	public boolean insertGeomNode(GeomPoseNode newNode) {
		// Returns whatever the feature container reports for the insertion.
		return getFeatureContainerNode().insertGeomNode(newNode);
	}
	
	@Override
	public boolean insertGeomPlaneNodeWithPoints(GeomPlaneNode planeNode, GeomPoseNode point1, GeomPoseNode point2, GeomPoseNode point3) {
		return getFeatureContainerNode().insertGeomPlaneNodeWithPoints(planeNode, point1, point2, point3);
	}
	
	@Override
	public boolean insertGeomLineNodeBetweenPoints(GeomLineNode lineNode, GeomPoseNode point1, GeomPoseNode point2) {
		return getFeatureContainerNode().insertGeomLineNodeBetweenPoints(lineNode, point1, point2);
	}
	
	@Override
	public void removeGeomFeature(GeomFeature nodeToRemove) {		
		getFeatureContainerNode().removeGeomFeature(nodeToRemove);
	}
}
