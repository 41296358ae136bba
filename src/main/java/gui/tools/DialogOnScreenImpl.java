/*
 * Adapts LegacyURDialogCreator's static dialog-showing check to the DialogOnScreen interface.
 */
package gui.tools;

import com.ur.swing.dialog.DialogOnScreen;

public class DialogOnScreenImpl implements  DialogOnScreen{

	@Override
	public boolean isShowingADialog() {
		return LegacyURDialogCreator.isShowingADialog();
	}
}
