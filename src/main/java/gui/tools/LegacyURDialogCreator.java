package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.resources.ViewImageResource;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogPriority;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;
import com.ur.swing.dialog.OptionMessage;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;

import gui.installation.VariableNameConflictAction;
import gui.tools.dialogs.ConfirmMessageDialogPanel;
import gui.tools.dialogs.ExceptionDialogPanel;
import gui.tools.dialogs.MessageDialogPanel;
import gui.tools.dialogs.OptionMessageDialogPanel;

import java.util.Set;

import javax.inject.Inject;
import javax.swing.JDialog;

@Deprecated
public final class LegacyURDialogCreator {

    @Inject
    private static URDialogCreatorExtension dialogCreator;

    private LegacyURDialogCreator() {

    }

    /**
     * Used to set the dialog creator.
     *
     * If this is already set then the call is ignored.
     *
     * @param dialogCreator to set.
     */
    public static void trySetDialogCreator(URDialogCreatorExtension dialogCreator) {

        if (LegacyURDialogCreator.dialogCreator == null) {

            LegacyURDialogCreator.dialogCreator = dialogCreator;
            Log.info("DialogCreator has been set");
        }
    }

    /**
     * Used to set the dialog creator.
     *
     * If an IllegalArgumentException is raised while setting it, a warning
     * will be logged and the exception will be caught.
     *
     * @param dialogCreator to set.
     */
    @Deprecated
    public static void setDialogCreator(URDialogCreatorExtension dialogCreator) {

        try {

            trySetDialogCreator(dialogCreator);
        } catch (IllegalArgumentException ex) {

            Log.warning("Set DialogCreator action ignored, already set", ex);
        }
    }

    public static URDialogCreatorExtension getDialogCreator() {

        if (dialogCreator == null) {

            throw new IllegalStateException("No (non-static) DialogCreator implementation set");
        }
        return dialogCreator;
    }

    public static void closeDialog() {

        getDialogCreator().closeDialog();
    }

    public static void closeDialog(JDialog dialog) {

        getDialogCreator().closeDialog(dialog);
    }

    /**
     * Press a button with the given name.
     *
     * @param nameOfButton
     * @return <code>true</code> if button was pressed, <code>false</code> if no button by that name could be found.
     */
    public static boolean pressButtonNamed(String nameOfButton) {

        return getDialogCreator().pressButtonNamed(nameOfButton);
    }

    public static void closeSafetyModeDialog() {

        getDialogCreator().closeSafetyModeDialog();
    }

    public static void closeSafetyModeDialog(SafetyMode safetyMode) {

        getDialogCreator().closeSafetyModeDialog(safetyMode);
    }

    public static void closeSafetyModeDialog(JDialog dialog) {

        getDialogCreator().closeSafetyModeDialog(dialog);
    }

    /**
     * Determines if a dialog is showing.
     *
     * @return True if a dialog is shown, false otherwise or if no dialog creator is set.
     */
    public static boolean isShowingADialog() {
        boolean isShowingADialog;
        try {
            isShowingADialog = getDialogCreator().isShowingADialog();
        } catch (IllegalStateException e) {
            isShowingADialog = false;
        }
        return isShowingADialog;
    }

    public static int countOfWaitingToBeShown() {

        return getDialogCreator().countOfWaitingToBeShown();
    }

    private static DialogReturnValue showBlockingDialog(
            DialogMessage dialogMessage,
            URDialogPanel dialogPanel,
            DialogReturnValue defaultReturnValue) {

        return getDialogCreator().showBlockingDialog(dialogMessage, dialogPanel, defaultReturnValue);
    }

    /**
     * Used to display immediately a non-blocking dialog
     *
     * @param dialogMessage
     * @param dialogPanel
     * @param dialogButtonListener for being notified when the dialog has been closed
     */
    private static void internal_showNonBlockingDialog(
            DialogMessage dialogMessage,
            URDialogPanel dialogPanel,
            DialogButtonListener dialogButtonListener) {

        getDialogCreator().internal_showNonBlockingDialog(dialogMessage, dialogPanel, dialogButtonListener);
    }

    /**
     * Displays simple informative message.
     *
     * @param informationMessage
     * @return response from dialog.
     */
    @Deprecated
    public static DialogReturnValue informMessageDialog(InformationMessage informationMessage) {

        return showBlockingDialog(informationMessage, new ConfirmMessageDialogPanel(getDialogCreator().getViewContext(), informationMessage.getMessage(), informationMessage.getAction()), DialogReturnValue.CANCEL);
    }

    /**
     * Displays hopefully helpful information, helps with getting okay, and
     * yes/no selections
     *
     * @param message
     * @return response from dialog.
     */
    @Deprecated
    public static DialogReturnValue confirmMessageDialog(
            final ConfirmationMessage message) {

        ConfirmMessageDialogPanel confirmMessageDialog = new ConfirmMessageDialogPanel(getDialogCreator().getViewContext(), message.getMessage(), message.getAction(), message.getCancelAction(), message.getIcon());
        return showBlockingDialog(message, confirmMessageDialog, DialogReturnValue.CANCEL);
    }

    /**
     * Displays hopefully helpful information, helps with getting okay, and
     * yes/no selections
     *
     * @param dialogFactory
     * @param message
     * @param panes
     * @return response from dialog.
     */
    @Deprecated
    public static DialogReturnValue confirmMultiPaneDialog(
            MultiPaneMessagePanelFactory dialogFactory,
            final ConfirmationMessage message,
            Iterable<MultiPaneMessagePanelFactory.Pane> panes) {

        URDialogPanel dialog = dialogFactory.createConfirmationDialog(message, panes);
        return showBlockingDialog(message, dialog, DialogReturnValue.CANCEL);
    }

    /**
     * Displays a dialog with an option message.
     *
     * @param optionMessage
     * @return response from dialog.
     */
    @Deprecated
    public static DialogReturnValue optionMessageDialog(final OptionMessage optionMessage) {

        OptionMessageDialogPanel optionMessageDialog = new OptionMessageDialogPanel(optionMessage);
        return showBlockingDialog(optionMessage, optionMessageDialog, DialogReturnValue.CANCEL);
    }

    /**
     * Pops up an error dialog and presents the error message contained within.
     *
     * @param errorMessage
     */
    @Deprecated
    public static void showErrorDialog(ErrorMessage errorMessage) {

        showErrorDialog(errorMessage.getTitle(), errorMessage.getMessage(), errorMessage.getSuggestion());
    }

    /**
     * Pops up an error dialog and presents the given error message.
     *
     * @param title
     * @param explanation
     * @param suggestion
     */
    @Deprecated
    public static void showErrorDialog(String title, String explanation, String suggestion) {

        ErrorMessage errorMessage = new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), title, explanation, suggestion);

        errorMessage.setPriority(DialogPriority.LOW);

        MessageDialogPanel panel = new MessageDialogPanel(explanation, suggestion, MessageDialogType.ERROR);
        internal_showNonBlockingDialog(errorMessage, panel, createOnClickListener());
    }

    private static DialogButtonListener createOnClickListener() {

        return new DialogButtonListener() {

            @Override
            public void onClick(Object returnValue) {
            }
        };
    }

    /**
     * Shows a blocking error dialog which waits until it is closed by the user.
     *
     * @param title
     * @param explanation
     * @param suggestion
     */
    @Deprecated
    public static void showBlockingErrorDialog(String title, String explanation, String suggestion) {

        ErrorMessage errorMessage = new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), title, explanation, suggestion);
        MessageDialogPanel panel = new MessageDialogPanel(explanation, suggestion, MessageDialogType.ERROR);

        showBlockingDialog(errorMessage, panel, DialogReturnValue.CANCEL);
    }

    /**
     * Pops an option dialog with a question and a choice of Yes or No.
     *
     * @param title
     * @param message
     * @return DialogReturnValue from dialog chosen
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public static DialogReturnValue popupYesNoCancelDialog(String title, String message) {

        return popupYesNoCancelDialog(title, message, LanguagePack.getTextResource().Yes(), LanguagePack.getTextResource().No(), null);
    }

    /**
     * Pops an option dialog with a question and choices of Yes or No, and
     * optional declining.
     *
     * @param title
     * @param message
     * @param yesText text you wish to display for "Yes" button
     * @param noText text you wish to display for the "No" button
     * @param cancelText text you wish to display for "Cancel" can be null
     * @return DialogReturnValue from dialog chosen
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public static DialogReturnValue popupYesNoCancelDialog(String title, String message, String yesText, String noText, String cancelText) {

        OptionMessage optionMessage = new OptionMessage(title, message, ViewImageResource.metalQuestion(), yesText, noText, cancelText);
        DialogReturnValue optionReturnValue = optionMessageDialog(optionMessage);

        // We must translate between OPTION_1 and YES
        DialogReturnValue returnValue = DialogReturnValue.CANCEL;
        if (optionReturnValue == DialogReturnValue.OPTION_1) {
            returnValue = DialogReturnValue.YES;
        } else if (optionReturnValue == DialogReturnValue.OPTION_2) {
            returnValue = DialogReturnValue.NO;
        }

        return returnValue;
    }

    /**
     * Shows a non-blocking dialog for an unhandled exception and logs it.
     *
     * @param t
     * @param e
     */
    @Deprecated
    public static void popupExceptionDialog(Thread t, Throwable e) {

        ErrorMessage errorMessage = new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), LanguagePack.getTextResource().caugtUnhandledException(), e.toString(), "");
        errorMessage.setPriority(DialogPriority.LOW);

        ExceptionDialogPanel panel = new ExceptionDialogPanel(t, e, null, LanguagePack.getTextResource());

        Log.error("Caught an unhandled exception", e);

        internal_showNonBlockingDialog(errorMessage, panel, createOnClickListener());
    }

    public static boolean popupSafetyModeDialog(RobotMessage rm) {

        return getDialogCreator().popupSafetyModeDialog(rm);
    }

    /**
     * Displays an information dialog with the message and title.
     *
     * @param title is the Title of the dialog
     * @param message is the message to display to the user
     */
    @Deprecated
    public static void showTitledMessageDialog(String title, String message) {

        DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        internal_showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, MessageDialogType.MESSAGE), createOnClickListener());
    }

    /**
     * Displays an information dialog with the message and title.
     *
     * @param title is the Title of the dialog
     * @param message is the message to display to the user
     * @param messageType is the type of the message
     */
    @Deprecated
    public static void showTitledMessageDialog(String title, String message, MessageDialogType messageType) {

        DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        internal_showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, messageType), createOnClickListener());
    }

    /**
     * Displays an information dialog with the message and title.
     *
     * @param title is the Title of the dialog
     * @param message is the message to display to the user
     * @param messageType is the type of the message
     * @param showContinueProgramButton
     * @param showStopProgramButton
     * @return the selected value.
     */
    @Deprecated
    public static DialogReturnValue showTitledMessageDialog(String title, String message, MessageDialogType messageType, boolean showContinueProgramButton, boolean showStopProgramButton) {

        // TODO This should also have a setting for text on the continue button and abort button
        MessageDialogPanel messageDialog = new MessageDialogPanel(message, messageType, showContinueProgramButton, showStopProgramButton);
        messageDialog.setOKButtonText(LanguagePack.getTextResource().continueButton());

        DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        return showBlockingDialog(dialogMessage, messageDialog, DialogReturnValue.CLOSE);
    }

    @Deprecated
    public static void showWarningDialog(WarningMessage message) {

        showTitledWarningDialog(message.getTitle(), message.getMessage());
    }

    @Deprecated
    public static void showTitledWarningDialog(String title, String message) {

        MessageDialogPanel panel = new MessageDialogPanel(message, MessageDialogType.WARNING);
        Log.warning(message);

        DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        internal_showNonBlockingDialog(dialogMessage, panel, createOnClickListener());
    }

    /**
     * Displays an information dialog with the message and title.
     *
     * @param title is the Title of the dialog
     * @param message is the message to display to the user
     * @param suggestion
     */
    @Deprecated
    public static void showMessageDialog(String title, String message, String suggestion) {

        DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        internal_showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, suggestion, MessageDialogType.MESSAGE), createOnClickListener());
    }

    /**
     * Displays an information dialog with the message and a title of 'Message'.
     *
     * @param message is the message to display to the user
     */
    @Deprecated
    public static void showMessageDialog(String message) {

        DialogMessage dialogMessage = new DialogMessage(LanguagePack.getTextResource().Message(), message);
        dialogMessage.setPriority(DialogPriority.LOW);
        internal_showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, MessageDialogType.MESSAGE), createOnClickListener());
    }

    /**
     * Display a message dialog warning that the installation you are trying to
     * use requires installation contributions but they are not currently
     * installed.
     *
     * @param undefinedInstallationContributionNames
     */
    @Deprecated
    public static void showUndefinedInstallationContributionDialog(final Set<String> undefinedInstallationContributionNames) {

        boolean isSizeOfOne = undefinedInstallationContributionNames.size() == 1;
        String title = getMissingURCapInInstallationTitle(isSizeOfOne);
        String message = createMessage(undefinedInstallationContributionNames);
        message = htmlFormatMessage(message, isSizeOfOne);

        DialogMessage dialogMessage = new DialogMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), title, message);
        dialogMessage.setPriority(DialogPriority.LOW);

        internal_showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, MessageDialogType.MESSAGE), createOnClickListener());
    }

    @Deprecated
    public static VariableNameConflictAction popupInstallationVariablesNameClashUserActionDialog(TextResource textResource) {

        if (isIgnorePopups()) {

            return VariableNameConflictAction.REQUEST_USER_INPUT;
        }

        WarningMessage warningMessage = new WarningMessage(
                textResource.duplicateVariableFound(),
                textResource.oneOrMoreOfTheProgramVariablesHaveTheSameNameAsTheInstallationVariables() + " "
                + textResource.pleaseChooseAnOptionToResolveTheIssue());

        MessageDialogPanel messageDialog = new MessageDialogPanel(MessageDialogType.WARNING,
                warningMessage.getMessage(),
                textResource.renameProgramVariables(),
                textResource.useInstallationVariables());

        DialogReturnValue pressedButton = showBlockingDialog(warningMessage, messageDialog, DialogReturnValue.CANCEL);

        if (pressedButton == DialogReturnValue.LEFT_BUTTON) {

            return VariableNameConflictAction.RENAME_PROGRAM_VARIABLES;
        } else if (pressedButton == DialogReturnValue.RIGHT_BUTTON) {

            return VariableNameConflictAction.USE_INSTALLATION_VARIABLES;
        } else {

            return VariableNameConflictAction.REQUEST_USER_INPUT;
        }
    }

    private static String htmlFormatMessage(String message, boolean isSizeOfOne) {

        return new StringBuilder()
                .append(HTML.fontBold(getMissingUrcapsHeader(isSizeOfOne)))
                .append(HTML.br()).append(HTML.br())
                .append(HTML.indentLeft(20, message))
                .append(HTML.br())
                .append(getMissingInstallationStatementString(isSizeOfOne))
                .append(HTML.br()).append(HTML.br())
                .append(getMissingInstallationSuggestionString())
                .append(HTML.br())
                .toString();
    }

    private static String createMessage(Set<String> undefinedInstallationContributionNames) {

        StringBuilder sb = new StringBuilder();
        int counter = 0;

        if (!undefinedInstallationContributionNames.isEmpty()) {
            for (String str : undefinedInstallationContributionNames) {
                counter++;
                sb.append(HTML.li(str));
                // cut the list off after 11 contributions
                if (counter > 10 && counter < undefinedInstallationContributionNames.size()) {
                    sb.append("...");
                    break;
                }
            }
        }
        return HTML.unorderedList(sb.toString());
    }

    private static String getMissingURCapInInstallationTitle(boolean isSizeOfOne) {

        return isSizeOfOne ? LanguagePack.getTextResource().missingUrcap() : LanguagePack.getTextResource().missingUrcaps();
    }

    private static String getMissingUrcapsHeader(boolean isSizeOfOne) {

        return isSizeOfOne ? LanguagePack.getTextResource().urcapNotInstalledColon() : LanguagePack.getTextResource().urcapsNotInstalledColon();
    }

    private static String getMissingInstallationStatementString(boolean isSizeOfOne) {

        return isSizeOfOne ? LanguagePack.getTextResource().urcapMissingInstallationStatement() : LanguagePack.getTextResource().urcapsMissingInstallationStatement();
    }

    private static String getMissingInstallationSuggestionString() {

        return LanguagePack.getTextResource().urcapsMissingPopupSuggestion();
    }

    public static boolean isIgnorePopups() {

        return getDialogCreator().isIgnorePopups();
    }

    public static void forTestingIgnorePopups(boolean ignorePopups) {

        getDialogCreator().ignorePopups = ignorePopups ? DialogReturnValue.CANCEL : null;
    }

    public static void forTestingIgnorePopups(DialogReturnValue ignorePopups) {

        getDialogCreator().ignorePopups = ignorePopups;
    }

    public static void forTestingClearAll() {

        getDialogCreator().forTestingClearAll();
    }

    /**
     * This will set the return values for dialogs so you don't have to have a
     * thread pausing and permitting a test thread to handle the dialogs.
     *
     * @param confirmNewInstallation
     * @param saveProgramChanges
     * @param updateProgramInstallation
     * @param confirmSafety
     */
    public static void forTestingSuppressDialogs(DialogReturnValue confirmNewInstallation, DialogReturnValue saveProgramChanges, DialogReturnValue updateProgramInstallation, DialogReturnValue confirmSafety) {

        getDialogCreator().forTestingSuppressDialogs(confirmNewInstallation, saveProgramChanges, updateProgramInstallation, confirmSafety);
    }

    public static void forTestingSuppressDialogsClear() {

        getDialogCreator().forTestingSuppressDialogsClear();
    }

    public static String activeDialogNameShowing() {

        return getDialogCreator().activeDialogNameShowing();
    }

    public static void requestCancel() {

        getDialogCreator().requestCancel();
    }

    /**
     * This clears all of the dialogs except the one with the given name.
     *
     * @param urcapErrorDialogTitle
     */
    public static void forTestingClearAllExcept(String urcapErrorDialogTitle) {

        getDialogCreator().forTestingClearAllExcept(urcapErrorDialogTitle);
    }
}
