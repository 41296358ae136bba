/*
 * Shows the application's modal Swing dialogs and keeps at most one normal dialog and one
 * safety-mode dialog on screen at a time. Normal dialog requests become DialogRunnable tasks in
 * dialogQueue, which runs the next task only while no normal or safety dialog is showing; a task
 * builds the dialog, blocks on its modal setVisible, and then closes it. Safety dialogs skip the
 * queue and are shown at once, and their priority is compared through SafetyMode ids.
 * previousSafetyMode and lastMessageSeen hold the mode and message last shown, and these decide
 * whether a new safety popup or close request goes through. A suppress key found in settings2
 * skips a dialog, and its stored value is handed straight to the listener.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.log.GoToLog;
import com.ur.log.GoToLogConsumer;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.security.ClosePopup;
import com.ur.swing.GuiUtilities;
import com.ur.swing.JFrameUtils;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.CloseDialogListener;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogExecutor;
import com.ur.swing.dialog.DialogHandler;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogPriority;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.DialogRunnable;
import com.ur.swing.dialog.DialogTask;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.MultiPaneMessagePanelFactory;
import com.ur.swing.dialog.OkCancelDialogListener;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.dialog.OptionDialogListener;
import com.ur.swing.dialog.OptionMessage;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningMessage;
import com.ur.swing.dialog.YesNoCancelDialogListener;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;

import gui.tools.dialogs.AlwaysFalseGoToLog;
import gui.tools.dialogs.ConfirmMessageDialogPanel;
import gui.tools.dialogs.ExceptionDialogPanel;
import gui.tools.dialogs.MessageDialogPanel;
import gui.tools.dialogs.OptionMessageDialogPanel;
import gui.tools.dialogs.PopupShowingListener;
import gui.tools.dialogs.SafetyModeDialog.SafetyDialogAction;
import gui.tools.dialogs.SafetyModeDialog.SafetyDialogActionFactory;
import gui.tools.dialogs.SafetyModeDialog.SafetyModeDialogPanel;
import gui.tools.dialogs.SafetyRelatedPopupShowingListener;
import gui.tools.dialogs.SaveProgramChangesDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The class is one shared instance, so its queue, its current dialogs and its suppress map are
 * shared by every caller.
 */
@Singleton
public class URDialogCreator implements DialogCreator, NonBlockingDialogCreator, GoToLogConsumer, ClosePopup {
    /**
     * Maps suppress keys to the value given to a listener in place of showing the dialog;
     * getSuppressValue is the only place that reads it.
     */
    protected final Map<String, DialogReturnValue> settings2 = new HashMap<String, DialogReturnValue>();
    /**
     * Margin passed to JFrameUtils.adjustHeightToFitInApplication when a normal or safety dialog
     * is sized.
     */
    protected final int DIALOG_WINDOW_MARGIN = 40;
    protected final int MAX_QUEUE_SIZE = 10;
    /**
     * The closeSafetyModeDialog overloads read and reset safetyModeDialog inside this lock, so two
     * close calls cannot both take the same dialog.
     */
    protected final Object dialogLock = new Object();
    protected Provider<JDialog> jDialogProvider;
    /**
     * The safety-mode dialog that is showing, or null; createSafetyDialog sets it and the
     * closeSafetyModeDialog overloads clear it.
     */
    public JDialog safetyModeDialog = null;
    /**
     * Mode of the latest safety popup; it is set before the dialog appears, so that
     * currentSafetyModeBeingShown reports it while the dialog is visible.
     */
    protected SafetyMode previousSafetyMode;
    /**
     * Latest robot message given to a safety popup method, recorded even when no popup was shown;
     * canShowSimulatedSafety compares new messages against it.
     */
    protected RobotMessage lastMessageSeen;
    /**
     * The one current normal dialog. performThreadSafeShowDialog sets it, and closeDialog clears
     * it only when the dialog being closed is this one.
     */
    protected final AtomicReference<JDialog> urDialog = new AtomicReference<>();
    /**
     * The condition below lets a queued task run only when isShowingADialog is false, so normal
     * dialogs appear one after another and wait while a safety dialog is up.
     */
    public final DialogExecutor dialogQueue = new DialogExecutor(new DialogExecutor.ExecuteWhen() {
        @Override
        public boolean canExecute() {
            return !isShowingADialog();
        }
    }, MAX_QUEUE_SIZE) {
        // The executor calls this for a task it does not accept; the task is logged together with
        // whether a dialog was showing.
        @Override
        public <T> void onNotAccepted(DialogTask<T> dialogTask) {
            Log.error("Dialog not accepted : " + dialogTask.toString()
                    + (isShowingADialog() ? " showing a dialog!" : " not showing any dialogs"));
        }
    };


    /**
     * When non-null, internal_showNonBlockingDialog shows nothing and passes this value to the
     * listener right away.
     */
    protected DialogReturnValue ignorePopups = null;
    /**
     * Stands in until setGoToLog is called; it is passed to the exception and safety panels that
     * take a GoToLog.
     */
    protected GoToLog goToLog = new AlwaysFalseGoToLog();
    private ViewContext viewContext;

    private final SafetyDialogActionFactory safetyDialogActionFactory;
    private final SafetyModeDialogPanelFactory safetyModeDialogPanelFactory;

    /**
     * The action factory is built first because the panel factory is constructed from it; the
     * action factory receives this creator.
     */
    @Inject
    public URDialogCreator(Provider<JDialog> jDialogProvider, ViewContext viewContext) {
        this.jDialogProvider = jDialogProvider;
        this.viewContext = viewContext;
        safetyDialogActionFactory = new SafetyDialogActionFactory(this);
        safetyModeDialogPanelFactory = new SafetyModeDialogPanelFactory(safetyDialogActionFactory);
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public ViewContext getViewContext() {
        return viewContext;
    }

    /**
     * Closes whatever normal dialog is current; with none, the dispose step receives null and does
     * nothing.
     */
    @Override
    public void closeDialog() {
        closeDialog(urDialog.get());
    }

    /**
     * The field is cleared only when the dialog being closed is the current one, so closing an
     * older dialog keeps the reference to a newer one. The given dialog is disposed in either
     * case.
     */
    @Override
    public void closeDialog(JDialog dialog) {
        if (urDialog.get() != null && urDialog.get().equals(dialog)) {
            urDialog.set(null);
        }
        disposeDialog(dialog);
    }

    /**
     * True when the current normal dialog or the safety dialog is on screen; the queue condition
     * uses this to hold back the next task.
     */
    @Override
    public boolean isShowingADialog() {
        boolean isShowingNormalDialog = urDialog.get() != null && urDialog.get().isShowing();
        boolean isShowingSafetyDialog = isShowingASafetyDialog();

        if (!isShowingNormalDialog && !isShowingSafetyDialog) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isShowingASafetyDialog() {
        if (safetyModeDialog != null && safetyModeDialog.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isDialogQueueEmpty() {
        return dialogQueue.isEmpty();
    }

    /**
     * Disposal is posted to the Swing event thread and is not run right away; a null dialog is
     * ignored there, so callers may pass null.
     */
    protected void disposeDialog(JDialog dialog) {
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    Log.trace("Closing dialog: " + dialog.toString());
                    dialog.dispose();
                }
            }
        });
    }

    /**
     * Builds a modal dialog that the window close button cannot close, so it ends only through its
     * own buttons or closeDialog. A null name becomes "dialog." plus the panel's dialog type, and
     * the button listener is stored on the content panel under the client property
     * "buttonDialogListener". The dialog is packed, fitted to the application height, given a
     * default button and text focus, centered, and made non-resizable.
     */
    private JDialog createDialog(String dialogName, String title, URDialogPanel urDialogPanel,
            DialogButtonListener dialogListener) {
        JDialog dialog = jDialogProvider.get();
        dialog.setModal(true);
        dialog.setTitle(title);
        if (dialogName == null) {
            dialogName = "dialog." + urDialogPanel.getDialogType();
        }

        dialog.setName(dialogName);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel contentPanel = JFrameUtils.createDialogContent(title, urDialogPanel.getPanel());

        contentPanel.putClientProperty("buttonDialogListener", dialogListener);

        addPanelToDialog(contentPanel, dialog);
        JFrameUtils.adjustHeightToFitInApplication(dialog, DIALOG_WINDOW_MARGIN);

        dialog.setAlwaysOnTop(true);
        dialog.pack();
        setDefaultButton(dialog);
        setFocusIfHasTextField(dialog);
        JFrameUtils.moveToCenter(dialog, 0, false);
        dialog.setResizable(false);
        return dialog;
    }

    /**
     * The first JButton in the list from GuiUtilities becomes the root pane default, which Swing
     * triggers on Enter; a dialog with no buttons gets no default.
     */
    private void setDefaultButton(JDialog dialog) {
        List<JButton> comList = GuiUtilities.getComponentsOfType(JButton.class, dialog);

        if (!comList.isEmpty()) {
            JButton button = comList.get(0);
            dialog.getRootPane().setDefaultButton(button);
        }
    }

    /**
     * Focus is requested on the first text field found, so the user can type at once; a dialog
     * without text fields is left alone.
     */
    private void setFocusIfHasTextField(JDialog dialog) {
        List<JTextField> textFields = GuiUtilities.getComponentsOfType(JTextField.class, dialog);

        if (textFields.size() > 0) {
            textFields.get(0).requestFocus();
        }
    }

    /**
     * Validating and packing after the panel is added sizes the dialog to the panel before its
     * height is adjusted.
     */
    private void addPanelToDialog(JPanel panel, JDialog dialog) {
        dialog.getContentPane().add(panel);
        dialog.validate();
        dialog.pack();
    }

    /**
     * Returns a listener that does nothing when clicked; it replaces a null listener, so the
     * ignorePopups and queue paths can always call onClick.
     */
    protected DialogButtonListener createOnClickListener() {
        return new DialogButtonListener() {
            @Override
            public void onClick(Object returnValue) {
                // override functionality if needed
            }
        };
    }

    /**
     * Returns as soon as the request is queued, without waiting for the dialog. With ignorePopups
     * set, the listener is called on the calling thread and nothing is queued.
     */
    void internal_showNonBlockingDialog(final DialogMessage dialogMessage, final URDialogPanel panel,
            DialogButtonListener dialogListener) {

        if (dialogListener == null) {
            dialogListener = createOnClickListener();
        }

        if (ignorePopups != null) {
            dialogListener.onClick(ignorePopups);
            return;
        }
        DialogRunnable<DialogReturnValue> dialogRunnable = createDialogRunnable(dialogMessage, panel, dialogListener,
                DialogReturnValue.CANCEL);
        dialogQueue.execute(dialogRunnable);
    }

    /**
     * The panel is given its runnable before the dialog is built, so it can reach that runnable
     * while shown. DialogReturnValue.CANCEL is passed through to the DialogRunnable constructor.
     */
    protected DialogRunnable<DialogReturnValue> createDialogRunnable(final DialogMessage dialogMessage,
            final URDialogPanel panel, DialogButtonListener dialogListener, DialogReturnValue value) {
        return new DialogRunnable<DialogReturnValue>(dialogMessage, panel, value, dialogListener) {

            @Override
            public void run(final DialogRunnable dialogRunnable) {
                panel.setDialogRunnable(dialogRunnable);
                threadSafeShowDialog(dialogMessage.getDialogName(), dialogMessage.getTitle(), panel, dialogRunnable);
            }
        };
    }

    /**
     * Decides whether a simulated safety popup may show. A simulated message does not replace a
     * real one of equal or lower id. For example, if the last real message had id 5, a simulated
     * id 5 is refused and a simulated id 6 goes on to the next check. Any message whose id is
     * below the mode now on screen is refused too. With no earlier message it always allows.
     */
    private boolean canShowSimulatedSafety(RobotMessage rm) {
        if (lastMessageSeen == null) {
            return true; // handle popup if we have nothing
        }

        if (isSimulatedSource(rm.source) && isRealSource(lastMessageSeen.source)
                && rm.safetyMode.getId() <= lastMessageSeen.safetyMode.getId()) {
            return false; // do not popup when a simulated stop is replacing a
                          // real one for lower or equal priority
        }

        if (rm.safetyMode.getId() < currentSafetyModeBeingShown().getId()) {
            return false; // do not popup a lower priority safety
        }
        return true;
    }

    private boolean isSimulatedSource(MessageSource source) {
        if (source == MessageSource.SIMULATED_ROBOT) {
            return true;
        }
        return false;
    }

    /**
     * Every source other than SIMULATED_ROBOT counts as real, null included.
     */
    private boolean isRealSource(MessageSource source) {
        if (source != MessageSource.SIMULATED_ROBOT) {
            return true;
        }
        return false;
    }

    /**
     * Gives previousSafetyMode while the safety dialog is visible and NORMAL otherwise, so with no
     * safety dialog any new mode is compared against NORMAL.
     */
    protected SafetyMode currentSafetyModeBeingShown() {
        return (safetyModeDialog != null && safetyModeDialog.isVisible()) ? previousSafetyMode : SafetyMode.NORMAL;
    }

    /**
     * The dialog field is read once into a local, so the null check and the content check look at
     * the same dialog. If the same panel is already in its content pane, nothing changes.
     */
    protected void internal_showSafetyModeDialog(final String dialogName, final String title,
            final URDialogPanel safetyModePanel) {
        // Skip if this panel is already being displayed
        JDialog finalSafetyDialog = safetyModeDialog;
        if (finalSafetyDialog != null
                && JFrameUtils.contains(finalSafetyDialog.getContentPane(), safetyModePanel.getPanel())) {
            return;
        }
        // The dialog is built on the event thread while the caller waits. Because the dialog is
        // modal, setVisible in createSafetyDialog does not return while the dialog is visible, so
        // the wait lasts until it is hidden.
        SwingUtil.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                createSafetyDialog(dialogName, title, safetyModePanel);
            }
        });
    }

    /**
     * The exit is logged only when the dialog was shown; a dialog skipped because another one was
     * showing logs nothing here.
     */
    private <V> void threadSafeShowDialog(String dialogName, String title, URDialogPanel panel,
            DialogRunnable<V> dialogRunnable) {
        if (performThreadSafeShowDialog(dialogName, title, panel, dialogRunnable))
            Log.trace("Exiting dialog with title = \"" + title + "\" and name = \"" + dialogName + "\"");

    }

    /**
     * A call off the UI thread is logged as an error but still goes ahead. If a current dialog is
     * showing, the new one is dropped and false is returned. A current dialog that exists but is
     * not showing is disposed and replaced. After that the new dialog becomes current, a
     * PopupShowingListener is attached, and setVisible blocks because the dialog is modal; the
     * dialog is closed once setVisible returns.
     */
    private <V> boolean performThreadSafeShowDialog(String dialogName, String title, URDialogPanel panel,
            DialogRunnable<V> dialogRunnable) throws SecurityException {
        if (!SwingUtil.isUiOrEventThread()) {
            Log.error("Showing dialog with title = \"" + title + "\" and name= \"" + dialogName
                    + "\" on non UI Thread!");
        }
        Log.trace("Showing dialog with title:\"" + title + "\" and name = \"" + dialogName + "\"");

        if (urDialog.get() != null) {
            if (urDialog.get().isShowing()) {
                Log.error("A dialog is already showing, dialog with title = \"" + title + "\" and name = \""
                        + dialogName + "\" skipped!");
                return false;
            }
            // this covers the case in which a dialog was previously configured
            // but a new has been created
            // without calling closeDialog()
            disposeDialog(urDialog.get());
        }
        urDialog.set(createDialog(dialogName, title, panel, dialogRunnable.getDialogButtonListener()));
        urDialog.get().addWindowListener(new PopupShowingListener(urDialog.get(), dialogRunnable, panel.getDialogType(),
                this));
        urDialog.get().setVisible(true);
        // Blocking action
        closeDialog(urDialog.get());
        return true;
    }

    /**
     * All four panels are built up front, but internalPopupSafetyModeDialog shows at most one of
     * them, chosen by the category of the message's mode.
     */
    @Override
    public boolean popupSafetyModeDialog(RobotMessage rm) {
        TextResource tr = viewContext.getTextResource(TextResource.class);
        return internalPopupSafetyModeDialog(rm, new PopupSafetyModeDialogs(
                safetyModeDialogPanelFactory.getProtectiveStopDialog(rm, tr),
                safetyModeDialogPanelFactory.getViolationDialog(rm, tr), safetyModeDialogPanelFactory.getEStopDialog(
                        rm, tr), safetyModeDialogPanelFactory.getRecoveryDialog(rm, tr)));
    }

    /**
     * Unlike the other overload, the protective-stop, violation and e-stop panels also get
     * goToLog, and the violation and e-stop panels get the initialization service; the recovery
     * panel is built the same way in both.
     */
    @Override
    public boolean popupSafetyModeDialog(RobotMessage rm, RobotInitializationService initializationService) {
        TextResource tr = viewContext.getTextResource(TextResource.class);
        return internalPopupSafetyModeDialog(rm, new PopupSafetyModeDialogs(
                safetyModeDialogPanelFactory.getProtectiveStopDialog(rm, goToLog, tr),
                safetyModeDialogPanelFactory.getViolationDialog(rm, initializationService, goToLog, tr),
                safetyModeDialogPanelFactory.getEStopDialog(rm, initializationService, goToLog, tr),
                safetyModeDialogPanelFactory.getRecoveryDialog(rm, tr)));
    }

    /**
     * A message whose mode id is below the one on screen is only recorded; for example, while a
     * dialog for id 7 is visible, an id 4 message returns false. Otherwise the message and mode
     * are stored before anything is shown, so later checks compare against this mode. VIOLATION
     * and FAULT share the violation panel. A category outside the four cases returns false without
     * showing anything, but the message and mode are still recorded.
     */
    private boolean internalPopupSafetyModeDialog(final RobotMessage rm, final PopupSafetyModeDialogs dialogs) {
        if (rm.safetyMode.getId() < currentSafetyModeBeingShown().getId()) {
            lastMessageSeen = rm;
            return false;// do not popup for lower priority
        }

        lastMessageSeen = rm;
        SafetyMode safetyMode = rm.safetyMode;
        previousSafetyMode = safetyMode;
        TextResource tr = viewContext.getTextResource(TextResource.class);
        switch (SafetyModes.getSafetyModeCategory(safetyMode)) {
        case PROTECTIVE_STOP:
            internal_showSafetyModeDialog(DialogWithName.SAFETY_MESSAGE.getName(), tr.SafetyMessage(),
                    dialogs.protectiveStopDialog);
            break;
        case RECOVERY:
            internal_showSafetyModeDialog(DialogWithName.SAFETY_MESSAGE.getName(), tr.recoveryMode(),
                    dialogs.recoveryDialog);
            break;
        case EMERGENCY_STOP:
            internal_showSafetyModeDialog(DialogWithName.SAFETY_MESSAGE.getName(), tr.emergencyStopped(),
                    dialogs.eStopDialog);
            break;
        case VIOLATION:
        case FAULT:
            internal_showSafetyModeDialog(DialogWithName.SAFETY_MESSAGE.getName(), tr.SafetyMessage(),
                    dialogs.violationDialog);
            break;
        default:
            return false;
        }
        return true;
    }

    /**
     * Any safety dialog already open is closed first through the FAULT close path, so at most one
     * safety dialog exists at a time. The field is set before setVisible blocks, so the close
     * methods can find this dialog while it is showing. Unlike createDialog, no listener client
     * property is set, no text field gets focus, and the dialog stays resizable.
     */
    private void createSafetyDialog(String dialogName, String title, URDialogPanel panel) {
        closeSafetyModeDialog();

        JDialog dialog = jDialogProvider.get();
        dialog.setModal(true);
        dialog.setTitle(title);
        safetyModeDialog = dialog; // store the reference here for multi-threaded
                              // access
        if (dialogName == null) {
            dialogName = "dialog." + panel.getDialogType();
        }

        dialog.setName(dialogName);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel contentPanel = JFrameUtils.createDialogContent(title, panel.getPanel());

        addPanelToDialog(contentPanel, dialog);
        JFrameUtils.adjustHeightToFitInApplication(dialog, DIALOG_WINDOW_MARGIN);

        dialog.setAlwaysOnTop(true);
        dialog.pack();
        dialog.addWindowListener(new SafetyRelatedPopupShowingListener(dialog, this));
        setDefaultButton(dialog);
        JFrameUtils.moveToCenter(dialog, 0, false);
        dialog.setVisible(true);
    }

    /**
     * Uses FAULT, which isCloseSafetyModeDialogValid always accepts, so this closes any safety
     * dialog that is showing.
     */
    @Override
    public void closeSafetyModeDialog() {
        closeSafetyModeDialog(SafetyMode.FAULT);
    }

    /**
     * The lock is held only while the check runs and the field is swapped to null; disposal
     * happens after the lock is released. A refused request leaves the dialog open and passes null
     * to disposeDialog.
     */
    @Override
    public void closeSafetyModeDialog(SafetyMode safetyMode) {
        JDialog pdialog = null;
        synchronized (dialogLock) {
            if (isCloseSafetyModeDialogValid(safetyMode)) { // checks the current
                                                        // dialog
                pdialog = safetyModeDialog;
                safetyModeDialog = null;
            }
        }

        disposeDialog(pdialog);
    }

    /**
     * The given dialog is disposed even when it is not the current safety dialog; the field is
     * cleared only when it is the same object.
     */
    @Override
    public void closeSafetyModeDialog(JDialog dialog) {
        synchronized (dialogLock) {
            if (dialog == safetyModeDialog) {
                safetyModeDialog = null;
            }
        }

        disposeDialog(dialog);
    }

    /**
     * A request passes when its mode id is at least the shown mode's id; with no safety dialog
     * visible, the shown mode is NORMAL. For example, closing with id 3 while id 5 is shown is
     * refused. A FAULT request passes either by the first rule or, when the shown id is higher, by
     * the second, so FAULT closes any dialog.
     */
    private boolean isCloseSafetyModeDialogValid(SafetyMode safetyMode) {
        int currentSafetyModeShownId = currentSafetyModeBeingShown().getId();
        if (safetyMode.getId() >= currentSafetyModeShownId) {
            return true;
        }
        // a FAULT close request also closes a dialog of a higher safety mode
        if (safetyMode == SafetyMode.FAULT && currentSafetyModeShownId > SafetyMode.FAULT.getId()) {
            return true;
        }

        return false;
    }

    /**
     * The simulated protective stop panel has one default action, labelled with the enable-robot
     * text.
     */
    private SafetyModeDialogPanel getSimulatedProtectiveStopDialog(RobotMessage rm, TextResource tr) {
        SafetyDialogAction unlockButton = safetyDialogActionFactory.getDefaultAction(tr.enableRobot());
        return new SafetyModeDialogPanel(rm, unlockButton);
    }

    /**
     * A null key, or a key missing from settings2, gives null, which callers take to mean the
     * dialog should be shown.
     */
    private DialogReturnValue getSuppressValue(String suppressKey) {
        if (suppressKey != null) {
            if (settings2.containsKey(suppressKey)) {
                return settings2.get(suppressKey);
            }
        }

        return null;
    }

    private DialogReturnValue getSuppressValue(DialogMessage message) {
        return getSuppressValue(message.getSuppressKey());
    }

    /**
     * Blocks the caller through LegacyURDialogCreator and bypasses dialogQueue and ignorePopups;
     * only a suppress value stored for the message's key avoids the dialog.
     */
    @Override
    @Deprecated // Usually the way to go is showing the non-blocking version :
                // showConfirmationDialog(ConfirmationMessage message,
                // ConfirmationDialogListener confirmationDialogListener)
    public DialogReturnValue showConfirmationDialog(ConfirmationMessage message) {

        DialogReturnValue suppressValue = getSuppressValue(message);
        if (suppressValue != null) {
            Log.info("Suppressing dialog with key " + message.getSuppressKey() + " and value " + suppressValue);
            return suppressValue;
        }
        return LegacyURDialogCreator.confirmMessageDialog(message); // making
                                                                    // blocking
                                                                    // call
    }

    /**
     * There is no suppress-key check on this path; the custom panel is wrapped together with the
     * message's action and cancel action.
     */
    @Override
    public void showConfirmationDialogWithCustomMessagePanel(ConfirmationMessage confirmationMessage,
            JPanel customMessagePanel, ConfirmationDialogListener confirmationDialogListener) {
        ConfirmMessageDialogPanel confirmMessageDialog = new ConfirmMessageDialogPanel(customMessagePanel,
                confirmationMessage.getAction(), confirmationMessage.getCancelAction());
        internal_showNonBlockingDialog(confirmationMessage, confirmMessageDialog, confirmationDialogListener);
    }

    /**
     * The panel gets only the confirm action, with no cancel action. The returned handler closes
     * the current dialog only if that dialog's name equals the message's dialog name. A message
     * without a name gives a handler that does nothing, and the handler has no effect on a request
     * still waiting in the queue.
     */
    public DialogHandler showConfirmationDialogWithCustomMessagePanel(
            ConfirmationMessage confirmationMessage, JPanel customMessagePanel,
            OkDialogListener okDialogListener) {
        ConfirmMessageDialogPanel confirmMessageDialog = new ConfirmMessageDialogPanel(viewContext,
                customMessagePanel,
                confirmationMessage.getAction());
        internal_showNonBlockingDialog(confirmationMessage, confirmMessageDialog, okDialogListener);
        return () -> {
            if (confirmationMessage.getDialogName() != null)
                closeDialogWithName(confirmationMessage.getDialogName());
        };
    }

    /**
     * dialogName must not be null, because equals is called on it; the handler lambda checks for
     * null before calling.
     */
    private void closeDialogWithName(String dialogName) {
        if (urDialog.get() != null && dialogName.equals(urDialog.get().getName())) {
            closeDialog();
        }
    }

    /**
     * The suppress check runs before the factory builds any panel. When suppressed, the listener
     * gets the stored value on the calling thread and nothing is queued.
     */
    @Override
    public void showMultiPaneConfirmationDialog(MultiPaneMessagePanelFactory dialogFactory,
            ConfirmationMessage message, Iterable<MultiPaneMessagePanelFactory.Pane> panes,
            OkCancelDialogListener listener) {

        DialogReturnValue suppressValue = getSuppressValue(message.getSuppressKey());
        if (suppressValue != null) {
            Log.info("Suppressing dialog with key " + message.getSuppressKey() + " and value " + suppressValue);
            listener.onClick(suppressValue);
            return;
        }

        URDialogPanel dialog = dialogFactory.createConfirmationDialog(message, panes);
        internal_showNonBlockingDialog(message, dialog, listener);
    }

    /**
     * Every option dialog is queued without a suppress-key check.
     */
    public void showOptionMessageDialog(OptionMessage optionMessage, OptionDialogListener optionDialogListener) {
        OptionMessageDialogPanel optionMessageDialog = new OptionMessageDialogPanel(optionMessage);
        internal_showNonBlockingDialog(optionMessage, optionMessageDialog, optionDialogListener);
    }

    /**
     * Same flow as the multi-pane confirmation, but the factory builds an information panel.
     */
    @Override
    public void showMultiPaneInformationDialog(MultiPaneMessagePanelFactory dialogFactory,
            InformationMessage message, Iterable<MultiPaneMessagePanelFactory.Pane> panes,
            OkCancelDialogListener listener) {

        DialogReturnValue suppressValue = getSuppressValue(message.getSuppressKey());
        if (suppressValue != null) {
            Log.info("Suppressing dialog with key " + message.getSuppressKey() + " and value " + suppressValue);
            listener.onClick(suppressValue);
            return;
        }
        URDialogPanel dialog = dialogFactory.createInformationDialog(message, panes);
        internal_showNonBlockingDialog(message, dialog, listener);
    }

    /**
     * The panel shows the message's text and suggestion with the ERROR type; no suppress check is
     * made.
     */
    @Override
    public void showErrorDialog(ErrorMessage errorMessage, OkDialogListener okDialogListener) {
        final MessageDialogPanel panel = new MessageDialogPanel(errorMessage.getMessage(),
                errorMessage.getSuggestion(), MessageDialogType.ERROR);
        internal_showNonBlockingDialog(errorMessage, panel, okDialogListener);
    }

    /**
     * Adapts the yes/no/cancel listener to the option dialog: option 1 maps to yes, option 2 to
     * no, and cancel and rejection are passed on unchanged.
     */
    @Override
    public void showYesNoCancelDialog(YesNoMessage yesNoMessage, final YesNoCancelDialogListener yesNoCancelDialogListener) {
        OptionDialogListener optionDialogListener = new OptionDialogListener() {
            @Override
            public void onCancelClicked() {
                yesNoCancelDialogListener.onCancelClicked();
            }

            @Override
            public void onOption1Clicked() {
                yesNoCancelDialogListener.onYesClicked();
            }

            @Override
            public void onOption2Clicked() {
                yesNoCancelDialogListener.onNoClicked();
            }

            @Override
            public void onRejected() {
                yesNoCancelDialogListener.onRejected();
            }
        };

        showOptionMessageDialog(yesNoMessage, optionDialogListener);
    }

    /**
     * The full exception is logged with its stack before the dialog is queued. The error message
     * is built from the exception's toString() and marked LOW priority, while the panel gets the
     * thread, the exception, the robot message and goToLog.
     */
    @Override
    public void showExceptionDialog(final RobotMessage robotMessage, final Thread originalThread,
            final Throwable originalException, final CloseDialogListener closeDialogListener) {
        TextResource tr = viewContext.getTextResource(TextResource.class);
        ErrorMessage errorMessage = new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(),
                tr.caugtUnhandledException(), originalException.toString(), "");
        errorMessage.setPriority(DialogPriority.LOW);
        
        final ExceptionDialogPanel panel = new ExceptionDialogPanel(originalThread, originalException, robotMessage, tr,
                goToLog);
        Log.error("Caught an unhandled exception", originalException);
        internal_showNonBlockingDialog(errorMessage, panel, closeDialogListener);
    }

    /**
     * Uses the fixed suppress key "suppressDialogSaveProgramChanges", so a stored value answers
     * every save prompt, whatever the program name.
     */
    @Override
    public void showSaveProgramChangesDialog(String programName, YesNoCancelDialogListener listener) {
        DialogReturnValue suppressValue = getSuppressValue("suppressDialogSaveProgramChanges");
        if (suppressValue != null) {
            Log.info("Suppressing dialog with key suppressDialogSaveProgramChanges and value " + suppressValue);
            listener.onClick(suppressValue);

            return;
        }
        TextResource tr = viewContext.getTextResource(TextResource.class);
        ConfirmationMessage confirmationMessage = new ConfirmationMessage(
                DialogWithName.PROGRAM_HAS_NOT_BEEN_SAVED.getName(), tr.saveProgramQuestion(), programName,
                "yes.saveProgramChangesDialog", tr.Cancel());

        internal_showNonBlockingDialog(confirmationMessage, new SaveProgramChangesDialog(programName), listener);
    }

    @Override
    public void showBadRobotStateConfirmationDialog(ConfirmationMessage confirmationMessage,
            OkCancelDialogListener okCancelDialogListener) {
        ConfirmMessageDialogPanel panel = ConfirmMessageDialogPanel.createShowInitializationScreenDialog(viewContext,
                confirmationMessage);

        internal_showNonBlockingDialog(confirmationMessage, panel, okCancelDialogListener);
    }

    /**
     * The message is recorded even when the popup is refused, so the next simulated check compares
     * against it. The mode is stored before the dialog is shown, and passing a null dialog name
     * gives the default name built from the panel type.
     */
    @Override
    public boolean showSimulatedProtectiveStop(RobotMessage rm, TextResource tr) {
        if (!canShowSimulatedSafety(rm)) {
            lastMessageSeen = rm;
            return false;
        }

        lastMessageSeen = rm;
        previousSafetyMode = rm.safetyMode;
        internal_showSafetyModeDialog(null, tr.simSecurityStop(), getSimulatedProtectiveStopDialog(rm, tr));
        return true;
    }

    /**
     * Queues the caller's own panel with no suppress check; a null listener is replaced by the
     * no-op listener.
     */
    @Override
    public void showErrorMessageWithCustomPanel(final DialogMessage errorMessage, final URDialogPanel panel,
            DialogButtonListener listener) {
        internal_showNonBlockingDialog(errorMessage, panel, listener);
    }

    /**
     * The message is shown in the given dialog type; the two boolean flags are passed straight to
     * MessageDialogPanel.
     */
    public void showMessageDialog(DialogMessage dialogMessage, MessageDialogType messageType,
            OkDialogListener okDialogListener) {

        MessageDialogPanel messageDialog = new MessageDialogPanel(dialogMessage.getMessage(), messageType, true, false);
        internal_showNonBlockingDialog(dialogMessage, messageDialog, okDialogListener);
    }

    /**
     * The warning text is written to the log as well as queued for display.
     */
    @Override
    public void showWarningMessageDialog(WarningMessage message, OkDialogListener okDialogListener) {
        Log.warning(message.getMessage());

        internal_showNonBlockingDialog(message, new MessageDialogPanel(message.getMessage(), MessageDialogType.WARNING),
                okDialogListener);
    }

    @Override
    public void showNonBlockingDialog(final DialogMessage dialogMessage, final URDialogPanel panel, DialogButtonListener dialogListener) {
        internal_showNonBlockingDialog(dialogMessage, panel, dialogListener);        
    }

    /**
     * Passes the no-op listener explicitly, so button clicks have no effect beyond closing the
     * dialog.
     */
    @Override
    public void showNonBlockingDialog(final DialogMessage dialogMessage, final URDialogPanel panel) {
        internal_showNonBlockingDialog(dialogMessage, panel, createOnClickListener());
    }

    /**
     * The non-blocking counterpart of the deprecated overload: a stored suppress value goes to the
     * listener at once, otherwise a confirmation panel with the message's action, cancel action
     * and icon is queued.
     */
    @Override
    public void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener) {
        DialogReturnValue suppressValue = getSuppressValue(message);
        if (suppressValue != null) {
            Log.info("Suppressing dialog with key " + message.getSuppressKey() + " and value " + suppressValue);
                listener.onClick(suppressValue);
            return;
        }
        ConfirmMessageDialogPanel confirmMessageDialog = new ConfirmMessageDialogPanel(viewContext, message.getMessage(),
                message.getAction(), message.getCancelAction(), message.getIcon());
        internal_showNonBlockingDialog(message, confirmMessageDialog, listener);
    }
    
    /**
     * Replaces the AlwaysFalseGoToLog default for panels built after this call; panels built
     * earlier keep the GoToLog they were given.
     */
    public void setGoToLog(GoToLog goToLog) {
        this.goToLog = goToLog;
    }

    /**
     * Closes the current normal dialog only when it is on screen; a dialog that exists but is not
     * showing is left as it is.
     */
    public void requestToClose() {
        JDialog jDialog = urDialog.get();
        if (jDialog != null && jDialog.isShowing()) {
            closeDialog(jDialog);
        }
    }

    /**
     * Holds the four panels built by popupSafetyModeDialog, so internalPopupSafetyModeDialog can
     * pick one by the category of the mode.
     */
    private static class PopupSafetyModeDialogs {
        protected SafetyModeDialogPanel protectiveStopDialog;
        protected SafetyModeDialogPanel violationDialog;
        protected SafetyModeDialogPanel eStopDialog;
        protected SafetyModeDialogPanel recoveryDialog;

        public PopupSafetyModeDialogs(SafetyModeDialogPanel protectiveStop, SafetyModeDialogPanel violation,
                SafetyModeDialogPanel eStop, SafetyModeDialogPanel recovery) {
            this.protectiveStopDialog = protectiveStop;
            this.violationDialog = violation;
            this.eStopDialog = eStop;
            this.recoveryDialog = recovery;
        }
    }

}
