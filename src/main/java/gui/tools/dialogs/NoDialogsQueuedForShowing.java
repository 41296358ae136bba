/*
 * Waiting condition met only when the DialogCreator's queue is empty and no dialog is showing; if
 * either check fails, it reports false.
 */
package gui.tools.dialogs;

import com.ur.util.Waiting;

import gui.tools.DialogCreator;

public class NoDialogsQueuedForShowing implements Waiting.ItHappens {

	private final DialogCreator dialogCreator;

	public NoDialogsQueuedForShowing(DialogCreator dialogCreator) {
		this.dialogCreator = dialogCreator;
	}

	@Override
	public boolean itHappened() {
		if (!dialogCreator.isDialogQueueEmpty()) {
			return false;
		}
		if (dialogCreator.isShowingADialog()) {
			return false;
		}
		return true;
	}

}
