/*
 * Window listener for a safety-related dialog. When the dialog closes, the listener detaches
 * itself and passes the dialog to the DialogCreator's closeSafetyModeDialog. Unlike
 * PopupShowingListener, it broadcasts no shown or closed events.
 */
package gui.tools.dialogs;

import gui.tools.DialogCreator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class SafetyRelatedPopupShowingListener extends WindowAdapter {

	private final JDialog dialog;
	private final DialogCreator dialogCreator;

	public SafetyRelatedPopupShowingListener(JDialog dialog, DialogCreator dialogCreator) {
		this.dialog = dialog;
		this.dialogCreator = dialogCreator;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		dialog.removeWindowListener(this);
		dialogCreator.closeSafetyModeDialog(dialog);
	}
}
