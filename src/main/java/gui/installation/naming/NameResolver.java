/*
 * Decides whether a feature may be linked to another feature with the same name. Default asks the
 * user through a localized confirmation dialog, which offers the link action or Cancel and takes
 * its text bundle from LanguagePack.
 */
package gui.installation.naming;

import com.ur.i18n.TextResource;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;

import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

public interface NameResolver {

	boolean allowLinkFeaturesWithTheSameName(String nameCandidate);

	class Default implements NameResolver {
		private ConfirmationMessage confirmLinkingOfFeatures(String name) {
			TextResource textBundle = LanguagePack.getTextResource();
			return new ConfirmationMessage(
					textBundle.confirmLinkFeaturesTitle(name),
					textBundle.confirmLinkFeaturesExplanation(name),
					textBundle.confirmLinkFeaturesAction(),
					textBundle.Cancel());
		}

		@Override
		public boolean allowLinkFeaturesWithTheSameName(String nameCandidate) {
			// Only an explicit OK allows the link; Cancel or any other dialog result gives false.
			DialogReturnValue retVal =  LegacyURDialogCreator.confirmMessageDialog(confirmLinkingOfFeatures(nameCandidate));
			if (retVal == DialogReturnValue.OK){
				return true;
			}
			else {
				return false;
			}
		}
	}
}
