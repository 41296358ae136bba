/*
 * Handles dashboard text commands that show or close a message popup. canHandleMessage accepts
 * input matching either "popup <rest>" or "close popup". For a popup, execute shows the text
 * asynchronously on the Swing event dispatch thread and replies at once. For a close, it waits
 * until the cancel has run there.
 */
package gui.tools;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.util.logging.Log;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

@ReadOnlyDashboardAction
public class PerformPopupAction implements DashBoardAction {
    private static final Logger LOG = LogFactory.createLogger(PerformPopupAction.class);
	private static final ScriptActionDefinitionParser POPUP = new ScriptActionDefinitionParser("popup <rest>");
	private static final ScriptActionDefinitionParser CLOSE_POPUP = new ScriptActionDefinitionParser("close popup");

	@Override
	public boolean canHandleMessage(final String input) {
		if (!POPUP.isMatch(input) && !CLOSE_POPUP.isMatch(input)) {
			return false;
		}
		return true;
	}

	@Override
	public String execute(final String inputLine) {
		// Any input that fails the popup pattern is treated as "close popup", so this relies on
		// canHandleMessage having filtered the input first.
		if (POPUP.isMatch(inputLine)) {
			final String popupText = POPUP.getArgument(0, inputLine);
            Log.info("Showing dialog with text: " + inputLine);

			Runnable doWorkRunnable = new Runnable() {
				@Override public void run() { LegacyURDialogCreator.showMessageDialog(popupText); }
			};
			// invokeLater only queues the dialog, so "showing popup" is returned before the dialog
			// appears and the caller's thread is never held up by it.
			SwingUtilities.invokeLater(doWorkRunnable);
			return "showing popup";
		} else {

			Runnable doWorkRunnable = new Runnable() {
				@Override
				public void run() { LegacyURDialogCreator.requestCancel(); }
			};
			// Block until the cancel has been carried out on the event dispatch thread.
			try {
				SwingUtilities.invokeAndWait(doWorkRunnable);
                return "closing popup";
			} catch (InterruptedException e) {
				LOG.warn("Failed to close popup", e);
                return "Failed to close popup";
            } catch (InvocationTargetException e) {
                LOG.warn("Failed to close popup", e);
                return "Failed to close popup";
            }
		}
	}
}
