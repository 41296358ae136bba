/*
 * Leaf of the setup tree for robot mounting, showing the localized label and mapping selection to
 * the RobotMountingTab card.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;

import gui.polyscope.setup.RobotMountingTab;
import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class SetupMountingTreeNode extends DefaultMutableTreeNode implements GetCardClass{
	
	@Override
	public String toString(){
		return LanguagePack.getText("INSTALLATION_TAB_Mounting");
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {		
		return RobotMountingTab.class;
	}	
}
