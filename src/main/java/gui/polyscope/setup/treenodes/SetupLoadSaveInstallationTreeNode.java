/*
 * Leaf of the setup tree for loading and saving installations: it shows the localized label and
 * maps selection to the LoadSaveInstallationTab card.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;
import com.ur.swing.card.GetCardClass;

import gui.polyscope.setup.LoadSaveInstallationTab;
import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class SetupLoadSaveInstallationTreeNode extends DefaultMutableTreeNode implements GetCardClass{	
	
	@Override
	public String toString(){
		return LanguagePack.getTextResource().installationTabLoadSave();
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {		
		return LoadSaveInstallationTab.class;
	}	
}
