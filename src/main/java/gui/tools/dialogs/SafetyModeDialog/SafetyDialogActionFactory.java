/*
 * Builds anonymous SafetyDialogAction subclasses for the safety mode dialog's buttons. Every
 * action ends its actionPerformed by calling closeSafetyModeDialog on the shared DialogCreator,
 * after any extra work such as running a task or moving to the log. The default variants use the
 * fixed DEFAULT_SAFETY_BUTTON name, and the other variants take the name from the caller.
 */
package gui.tools.dialogs.SafetyModeDialog;

import com.ur.log.GoToLog;
import com.ur.log.logentry.robotmessage.RobotMessage;

import gui.tools.DialogCreator;

import java.awt.event.ActionEvent;

/**
 * Creates the actions shown as buttons in the safety mode dialog. Each action decides itself
 * whether it can be shown, and closes the safety mode dialog when performed.
 */
public class SafetyDialogActionFactory {

    /**
     * Passed as the action NAME, which SafetyModeDialogPanel copies into the button's component
     * name.
     */
    public static final String DEFAULT_SAFETY_BUTTON = "SafetyModeDialog.DEFAULT_SAFETY_BUTTON";
    public static final String LOG_BUTTON = "SafetyModeDialog.LOG_BUTTON";
    public static final String CANCEL_BUTTON = "SafetyModeDialog.CANCEL_BUTTON";

    private final DialogCreator dialogCreator;

    public SafetyDialogActionFactory(DialogCreator dialogCreator){
        this.dialogCreator = dialogCreator;
    }

    public SafetyDialogAction getDefaultAction(final String text){
        return new SafetyDialogAction(text, DEFAULT_SAFETY_BUTTON) {
            @Override
            public void actionPerformed(ActionEvent actionEvent){
                dialogCreator.closeSafetyModeDialog();
            }
        };
    }

    public SafetyDialogAction getGoToLogServiceAction(final String text, final RobotMessage message, final GoToLog logService){
        final SafetyDialogAction logServiceAction = new SafetyDialogAction(text, LOG_BUTTON) {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Log navigation runs before the dialog is closed; if goTo throws, the dialog
                // stays open.
                logService.goTo(message);
                dialogCreator.closeSafetyModeDialog();
            }

            @Override
            public boolean canShow(){
                if(message.getAttachment() != null){
                    return true;
                }
                return false;
            }
        };

        // The enabled state comes from canGoTo at creation and is separate from canShow, so the
        // button can be shown yet disabled.
        logServiceAction.setEnabled(logService.canGoTo());
        return logServiceAction;
    }

    public SafetyDialogAction getAction(String text, String name){
        return new SafetyDialogAction(text, name) {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                dialogCreator.closeSafetyModeDialog();
            }
        };
    }

    public SafetyDialogAction getDefaultRunnableAction(final String text, final Runnable task){
        return new SafetyDialogAction(text, DEFAULT_SAFETY_BUTTON) {

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // The task runs first; if it throws, closeSafetyModeDialog is never reached and
                // the dialog stays open.
                task.run();
                dialogCreator.closeSafetyModeDialog();
            }
        };
    }

    public SafetyDialogAction getRunnableAction(String text, String name, final Runnable task){
        return new SafetyDialogAction(text, name) {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                task.run();
                dialogCreator.closeSafetyModeDialog();
            }
        };
    }
}
