/*
 * Declares the full set of dialog operations the GUI uses. It joins the aggregate and safety
 * dialog interfaces with multi-pane, yes/no/cancel, exception, save-changes and custom-panel
 * dialogs, plus queries and calls that close dialogs. Most show methods report the user's choice
 * through a listener; only the deprecated showConfirmationDialog returns it directly. The string
 * constants are keys under which a dialog may be suppressed.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.dialog.CloseDialogListener;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;
import com.ur.swing.dialog.OkCancelDialogListener;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.YesNoCancelDialogListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

public interface DialogCreator extends AggregateDialogCreator, SafetyDialogCreator {
	
	public static final String SUPPRESS_DIALOG_SAVE_PROGRAM_CHANGES = "suppressDialogSaveProgramChanges";
	public static final String SUPPRESS_DIALOG_CONFIRM_NEW_INSTALLATION = "suppressDialogConfirmNewInstallation";
	/**
	 * ConfirmationMessageProvider sets this same string as a literal on the program-installation
	 * confirmation.
	 */
	public static final String SUPPRESS_DIALOG_UPDATE_PROGRAM_INSTALLATION = "suppressDialogUpdateProgramInstallation";
	public static final String SUPPRESS_DIALOG_CONFIRM_SAFETY = "suppressDialogConfirmSafety";

	/**
	 * The panes are built through the given factory and shown with the confirmation text; the
	 * outcome arrives on the OK/cancel listener.
	 */
	void showMultiPaneConfirmationDialog(MultiPaneMessagePanelFactory urMessagePanelFactory,
			ConfirmationMessage confirmationMessage, Iterable<MultiPaneMessagePanelFactory.Pane> panes,
			OkCancelDialogListener listener);
	void showMultiPaneInformationDialog(MultiPaneMessagePanelFactory urMessagePanelFactory,
			InformationMessage informationMessage, Iterable<MultiPaneMessagePanelFactory.Pane> panes,
			OkCancelDialogListener listener);
	void showYesNoCancelDialog(YesNoMessage yesNoMessage, YesNoCancelDialogListener listener);
	void showExceptionDialog(RobotMessage robotMessage, Thread thread, Throwable throwable,
			CloseDialogListener listener);
	void showSaveProgramChangesDialog(String programName, YesNoCancelDialogListener listener);
	void showBadRobotStateConfirmationDialog(ConfirmationMessage dialogMessage, OkCancelDialogListener listener);
	void showErrorMessageWithCustomPanel(DialogMessage dialogMessage, URDialogPanel urDialogPanel,
			DialogButtonListener listener);
	boolean showSimulatedProtectiveStop(RobotMessage message, TextResource textBundle);
	/**
	 * Returns the user's choice as a value instead of through a listener, unlike the other show
	 * methods here.
	 */
	@Deprecated
	DialogReturnValue showConfirmationDialog(ConfirmationMessage confirmationMessage);
	void showConfirmationDialogWithCustomMessagePanel(ConfirmationMessage confirmationMessage,
			JPanel urMessagePanel, ConfirmationDialogListener confirmationDialogListener);
	boolean isShowingADialog();
	boolean isDialogQueueEmpty();
	void closeDialog();
	void closeDialog(JDialog dialog);
}
