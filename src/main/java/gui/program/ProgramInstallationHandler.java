/*
 * Resolves the installation named by a program while that program is being loaded.
 * loadRobotInstallationForProgram asks the lookup service to load the installation from the
 * program's directory. On success it makes that installation active and may list undefined
 * installation contributions in a dialog. On failure it branches on the operational mode, which a
 * subclass supplies: manual mode asks the user whether to keep the current installation, and
 * automatic mode shows an error and logs the expected path. The returned enum tells the caller
 * which case happened.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.polyscope.installation.Installation;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.logging.Log;

import gui.installation.RobotInstallationLookupService;
import gui.program.FileManagementProgramComponent.InstallationLoadedResult;
import gui.polyscope.DashBoard;
import gui.tools.DialogCreator;
import gui.tools.LegacyURDialogCreator;

import java.io.File;

import javax.inject.Inject;

import static gui.program.FileManagementProgramComponent.InstallationLoadedResult.INSTALLATION_LOADED;
import static gui.program.FileManagementProgramComponent.InstallationLoadedResult.INSTALLATION_LOAD_FAILED;
import static gui.program.FileManagementProgramComponent.InstallationLoadedResult.INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM;

public abstract class ProgramInstallationHandler {

    /**
     * Static, so every handler instance shares it; it starts as the load-failed result and is
     * returned by both the declined manual prompt and the automatic-mode failure.
     */
    private static InstallationLoadedResult failedResult = INSTALLATION_LOAD_FAILED;

    private RobotInstallationLookupService installationLookupService;
    private DialogCreator dialogCreator;
    private TextResource textResource;

    @Inject
    public ProgramInstallationHandler(
            RobotInstallationLookupService installationLookupService,
            DialogCreator dialogCreator,
            TextResource textResource
    ) {
        this.installationLookupService = installationLookupService;
        this.dialogCreator = dialogCreator;
        this.textResource = textResource;
    }

    /**
     * After this call, each instance reports the current installation as kept instead of failure
     * on both failure paths, and nothing in this class resets it.
     */
    public static void alwaysUseCurrentInstallationInsteadOfFailedForTesting() {
        failedResult = INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM;
    }

    public FileManagementProgramComponent.InstallationLoadedResult loadRobotInstallationForProgram(String directory, String installationName) {
        // A null result is treated as "installation not found"; any non-null installation goes on
        // to be made active.
        Installation loadedInstallation = installationLookupService.load(new File(directory), installationName);
        if (loadedInstallation == null) {
            return handleMissingInstallationScenario(directory, installationName);
        }
        return loadProgramInstallation(loadedInstallation);
    }

    private InstallationLoadedResult handleMissingInstallationScenario(String directory, String installationName) {
        // The mode check is left to the subclass; any mode it does not report as manual takes the
        // automatic error path.
        if (isInManualOperationalMode()) {
            DialogReturnValue useActiveInstallation = askToUseCurrentInstallation();
            // Any answer other than OK, such as No, falls through to failedResult.
            if (useActiveInstallation.equals(DialogReturnValue.OK)) {
                // The lookup service is not touched here, so the installation that was already
                // active stays in use for the program.
                return INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM;
            } else {
                return failedResult;
            }
        }
        return failLoadInAutomaticMode(directory, installationName);
    }

    public abstract boolean isInManualOperationalMode();

    private DialogReturnValue askToUseCurrentInstallation() {
        ConfirmationMessage installationNotFoundLoadProgramMessage = new ConfirmationMessage(
                DialogWithName.INSTALLATION_NOT_FOUND.getName(),
                textResource.installationNotFoundPopupHeader(),
                textResource.installationNotFoundManualModePopupDescription(),
                textResource.Yes(),
                textResource.No());
        return LegacyURDialogCreator.confirmMessageDialog(installationNotFoundLoadProgramMessage);
    }

    private FileManagementProgramComponent.InstallationLoadedResult failLoadInAutomaticMode(String directory, String installationName) {
        ErrorMessage installationNotFound = new ErrorMessage(
                DialogWithName.INSTALLATION_NOT_FOUND.getName(),
                textResource.installationNotFoundPopupHeader(),
                textResource.installationNotFoundAutomaticModePopupDescription(),
                "");
        dialogCreator.showErrorDialog(installationNotFound, new OkDialogListener());
        // For example, directory "/programs" and name "cell" log "Installation not found:
        // /programs/cell.installation" where the separator is "/".
        Log.error("Installation not found: " + directory + File.separator + installationName + ".installation");
        return failedResult;
    }

    private InstallationLoadedResult loadProgramInstallation(Installation loadedInstallation) {
        // The contribution check below runs only after this call, so it reads the provider that
        // the service holds once the new installation is set.
        installationLookupService.setInstallation(loadedInstallation);
        // The dialog is skipped while DashBoard.autoLoadingNoPopups is set; INSTALLATION_LOADED is
        // returned whether or not it is shown.
        if (!DashBoard.autoLoadingNoPopups && installationLookupService.getInstallationContributionsProvider().hasUndefinedInstallationContribution())
            LegacyURDialogCreator.showUndefinedInstallationContributionDialog(installationLookupService.getInstallationContributionsProvider().getUndefinedInstallationContributions());
        return INSTALLATION_LOADED;
    }
}
