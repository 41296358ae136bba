/*
 * Builds the confirmation and information messages shown around installation loading, creation,
 * program installation changes and safety settings, filling every text from the TextResource given
 * at construction. Each method creates a new message object on every call, so a caller may change
 * one, for example its suppress key, without affecting later ones. Most messages carry a
 * DialogWithName identifier as their first argument; the two safety-error messages do not.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.InformationMessage;

public class ConfirmationMessageProvider {
    /**
     * Source of every title, explanation and button text. Texts are looked up each time a message
     * is built, not at construction.
     */
    private final TextResource textBundle;

    public ConfirmationMessageProvider(TextResource textBundle) {
        this.textBundle = textBundle;
    }


    public ConfirmationMessage confirmSetDefaultInstallationOrUseItForNow(
            String programInstallationFileName,
            String currentInstallationFileName
    ) {
        // The description receives the current installation name first and the program's
        // installation name second, the reverse of this method's parameter order.
        ConfirmationMessage message = new ConfirmationMessage(
                DialogWithName.SET_INSTALLATION_FOR_PROGRAM.getName(),
                textBundle.confirmSetDefaultInstallationForProgramTitle(),
                textBundle.confirmSetDefaultInstallationOrUseItForNowDescription(
                        currentInstallationFileName,
                        programInstallationFileName
                ),
                textBundle.confirmSetDefaultInstallationForProgramAction(),
                textBundle.cancelSetDefaultInstallationForProgramAction()
        );
        // Same string as DialogCreator.SUPPRESS_DIALOG_UPDATE_PROGRAM_INSTALLATION, so this dialog
        // shares that suppress key.
        message.setSuppressKey("suppressDialogUpdateProgramInstallation");
        return message;
    }


    /**
     * The load and create variants share the dialog name, title and explanation and differ only in
     * the confirm-button text.
     */
    public ConfirmationMessage confirmUnsavedInstallationChangesOnLoad() {
        return new ConfirmationMessage(
                DialogWithName.UNSAVED_INSTALLATION_CHANGES.getName(),
                textBundle.confirmUnsavedInstallationChangesTitle(),
                textBundle.confirmUnsavedInstallationChangesExplanation(),
                textBundle.confirmUnsavedInstallationChangesLoadAction(),
                textBundle.Cancel()
        );
    }


    public ConfirmationMessage confirmUnsavedInstallationChangesOnCreate() {
        return new ConfirmationMessage(
                DialogWithName.UNSAVED_INSTALLATION_CHANGES.getName(),
                textBundle.confirmUnsavedInstallationChangesTitle(),
                textBundle.confirmUnsavedInstallationChangesExplanation(),
                textBundle.confirmUnsavedInstallationChangesCreateAction(),
                textBundle.Cancel()
        );
    }



    public ConfirmationMessage confirmApplySafetySettingsOrCancel() {
        return new ConfirmationMessage(
                DialogWithName.APPLY_SAFETY_CONFIGURATION.getName(),
                textBundle.confirmApplySafetySettingsOrCancelTitle(),
                textBundle.confirmApplySafetySettingsOrCancelExplanation(),
                textBundle.confirmApplySafetySettingsOrCancelAction(),
                textBundle.confirmApplySafetySettingsOrCancelCancel()
        );
    }


    /**
     * Built without a dialog name, with the loaded installation's safety-error text as its
     * explanation.
     */
    public ConfirmationMessage confirmResolveSafetyErrorsOrCancel() {
        return new ConfirmationMessage(
                textBundle.confirmResolveSafetyErrorsTitle(),
                textBundle.errorInSafetySetupOfLoadedInstallation(),
                textBundle.confirmResolveSafetyErrorsAction(),
                textBundle.Cancel()
        );
    }


    /**
     * Uses the same title, explanation and action text as the confirmation above, but as an
     * information message without a separate cancel text.
     */
    public InformationMessage informUserToResolveSafetyErrors() {
        return new InformationMessage(
                textBundle.confirmResolveSafetyErrorsTitle(),
                textBundle.errorInSafetySetupOfLoadedInstallation(),
                textBundle.confirmResolveSafetyErrorsAction()
        );
    }

}
