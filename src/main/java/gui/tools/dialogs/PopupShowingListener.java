/*
 * Window listener for one shown dialog. Constructing it broadcasts dialogShown with the dialog
 * type to every URDialogShownListener, and the dialog's close event broadcasts dialogClosed. On
 * close, it first detaches itself from the dialog, then closes the DialogRunnable and passes the
 * dialog to the DialogCreator's closeDialog.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogRunnable;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.tools.DialogCreator;
import gui.tools.URDialogShownListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class PopupShowingListener extends WindowAdapter {

	private final JDialog dialog;
	private final URDialogType dialogType;
	private final DialogRunnable dialogRunnable;
	private final DialogCreator dialogCreator;

	public PopupShowingListener(JDialog dialog, DialogRunnable dialogRunnable, URDialogType dialogType, DialogCreator dialogCreator) {
		this.dialog = dialog;
		this.dialogType = dialogType;
		this.dialogRunnable = dialogRunnable;
		this.dialogCreator = dialogCreator;
		// The shown event is sent when the listener is constructed, not from a window-opened
		// callback.
		EventNotificationService.notify(URDialogShownListener.class, new NotificationStrategy<URDialogShownListener>() {
			@Override
			public void notify(URDialogShownListener listener) {
				listener.dialogShown(dialogType);
			}
		});
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// Removing itself first means later close events on this dialog no longer reach this
		// listener.
		dialog.removeWindowListener(this);
		dialogRunnable.close();
		dialogCreator.closeDialog(dialog);
		EventNotificationService.notify(URDialogShownListener.class, new NotificationStrategy<URDialogShownListener>() {
			@Override
			public void notify(URDialogShownListener listener) {
				listener.dialogClosed(dialogType);
			}
		});
	}
}
