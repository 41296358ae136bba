/*
 * Waiting condition met once the legacy dialog creator reports that no dialog is showing.
 */
package gui.tools.dialogs;

import com.ur.util.Waiting;

import gui.tools.LegacyURDialogCreator;

public class NoDialogShowing implements Waiting.ItHappens {

	@Override
	public boolean itHappened() {
		if (LegacyURDialogCreator.isShowingADialog()) {
			return false;
		}
		return true;
	}

}
