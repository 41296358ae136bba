/*
 * Abstract base for setup tree nodes that report installation node info. It keeps the lookup
 * service that subclasses use to fetch their installation component, as
 * SetupInstallationVariablesTreeNode does.
 */
package gui.polyscope.setup.treenodes;

import com.ur.polyscope.installation.InstallationNodeInfo;

import gui.installation.RobotInstallationLookupService;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public abstract class SetupTreeNodeWithErrorInfo extends  DefaultMutableTreeNode implements InstallationNodeInfo {
	
	protected RobotInstallationLookupService robotInstallationLookupService;
	
	public SetupTreeNodeWithErrorInfo(RobotInstallationLookupService robotInstallationLookupService) {
		this.robotInstallationLookupService = robotInstallationLookupService;
	}

	
}
