/*
 * Waiting condition met while the DialogCreator reports that a safety dialog is showing.
 */
package gui.tools.dialogs;

import com.ur.util.Waiting;

import gui.tools.DialogCreator;

public class SafetyDialogIsShowing implements Waiting.ItHappens {

	private final DialogCreator dialogCreator;

	public SafetyDialogIsShowing(DialogCreator dialogCreator) {
		this.dialogCreator = dialogCreator;
	}

	@Override
	public boolean itHappened() {
		return dialogCreator.isShowingASafetyDialog();
	}
}
