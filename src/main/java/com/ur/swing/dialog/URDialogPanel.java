/*
 * Base class for dialog panels. Subclasses supply the panel and the dialog type, and call
 * setReturnValueAndClose when the user decides. That call schedules disposal of the enclosing
 * JDialog, if there is one, hands the value to the current DialogRunnable, and then swaps in an
 * empty runnable. Until setDialogRunnable is called, the empty runnable receives any result.
 */
package com.ur.swing.dialog;

import com.ur.swing.SwingUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public abstract class URDialogPanel extends JPanel {

    public abstract JPanel getPanel();

    public abstract URDialogType getDialogType();

    private DialogRunnable dialogRunnable;

    public URDialogPanel() {
	super();

	dialogRunnable = createEmptyDialogRunnable();
    }

    /**
     * Packs the window, centres it on its owner, then applies the preferred size as its bounds; it
     * does nothing if the panel is not inside a window.
     */
    protected void resizeAndRepositionParentWindow() {
	Window window = SwingUtilities.windowForComponent(this);
	if (window == null) {
	    return;
	}
	window.pack();
	Dimension newSize = window.getPreferredSize();
	window.setLocationRelativeTo(window.getOwner());
	window.setBounds(window.getX(), window.getY(), newSize.width, newSize.height);
    }

    public <V> void setDialogRunnable(DialogRunnable<V> dialogRunnable) {
	this.dialogRunnable = dialogRunnable;
    }

    public <V> void setReturnValueAndClose(V returnValue) {
        // The parent dialog is found now, but its disposal runs later through
        // SwingUtil.invokeLater, and a null dialog is skipped there.
        disposeDialog(getParentDialog());

        dialogRunnable.setReturnValueAndClose(returnValue);
        // Replacing the runnable means a second call reaches the empty runnable, not the one that
        // already got a value.
        dialogRunnable = createEmptyDialogRunnable();
    }

	private void disposeDialog(final JDialog dialog) {
		SwingUtil.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (dialog != null) {
					dialog.dispose();
				}
			}
		});
	}

	/**
	 * When the panel is shown in a JDialog, the root pane's parent is that dialog; in any other
	 * window, or with no root pane, this returns null.
	 */
	private JDialog getParentDialog() {
		final Container rootPane = getPanel().getRootPane();
		final Container parentWindow = rootPane != null ? rootPane.getParent() : null;
		if (parentWindow instanceof JDialog) {
			return (JDialog) parentWindow;
		} else {
			return null;
		}
	}

    private DialogRunnable createEmptyDialogRunnable() {
	return new DialogRunnable(null, null, null, null) {
	    public void run(DialogRunnable dialogRunnable) {
	    }
	};
    }

}
