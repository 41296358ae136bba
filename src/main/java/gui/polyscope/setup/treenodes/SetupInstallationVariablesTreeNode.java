/*
 * Setup tree node for the installation variables page: its label comes from the language pack, and
 * selecting it shows the ImprovedInstallationVariablesTab card. Its installation node is the
 * InstallationVariables component, fetched through the inherited lookup service on each call.
 */
package gui.polyscope.setup.treenodes;

import com.ur.polyscope.installation.InstallationNode;
import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.infrastructure.ImprovedInstallationVariablesTab;

import gui.installation.RobotInstallationLookupService;
import gui.tools.LanguagePack;

public class SetupInstallationVariablesTreeNode extends SetupTreeNodeWithErrorInfo implements GetCardClass {

	public SetupInstallationVariablesTreeNode(RobotInstallationLookupService robotInstallationLookupService) {
		super(robotInstallationLookupService);
	}
	
	@Override
	public String toString() {
		return LanguagePack.getText("INSTALLATION_TAB_Variables");		
	}
	
	@Override
	public Class<? extends CardPanel> getCardClass() {
		return ImprovedInstallationVariablesTab.class;
	}
	
	@Override
	public InstallationNode getInstallationNode() {		
		// The cast requires the registered component to be an InstallationNode.
		return (InstallationNode) robotInstallationLookupService.getComponent(InstallationVariables.class);
	}	
}
