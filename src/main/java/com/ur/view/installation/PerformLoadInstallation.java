/*
 * Loads an installation file chosen in the file manager and makes it the active installation,
 * consulting a QueryUserWhenLoading at each decision. perform reads the file and asks whether to
 * apply its safety settings when they differ from the controller's. It then hands the installation
 * to the site and, on success, asks about the open program's installation, reports undefined
 * contributions and offers to navigate to safety errors. Declining the safety question, or the
 * site refusing the installation, reloads the previous installation. The shared
 * InstallationLoadingContext reports loading for the whole call.
 */
package com.ur.view.installation;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.PerformingFileContainer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.lang.ErrorablePanel;
import com.ur.polyscope.viewfacade.safety.SafetySettingsComparator;
import com.ur.polyscope.viewfacade.safety.SafetyTabNavigationEvent;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;

import gui.installation.RobotInstallationLookupService;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.io.IOException;

public class PerformLoadInstallation extends PerformingFileContainer {
    private final QueryUserWhenLoading queryUser;
    private final RobotInstallationSite installationSite;
    private final RobotInstallationLookupService robotInstallationLookupService;
    private final SafetySettingsComparator safetySettingsComparator;
    private final InstallationLoadingContext installationLoadingContext;
    private final TextResource textResource;
    private final ErrorablePanel errorablePanel;
    private final EventManager eventManager;

    public PerformLoadInstallation(final QueryUserWhenLoading queryUser, final RobotInstallationSite installationSite,
                                   final RobotInstallationLookupService robotInstallationLookupService,
                                   SafetySettingsComparator safetySettingsComparator,
                                   InstallationLoadingContext installationLoadingContext, TextResource textResource,
                                   ErrorablePanel errorablePanel, EventManager eventManager) {
        this.queryUser = queryUser;
        this.installationSite = installationSite;
        this.robotInstallationLookupService = robotInstallationLookupService;
        this.safetySettingsComparator = safetySettingsComparator;
        this.installationLoadingContext = installationLoadingContext;
        this.textResource = textResource;
        this.errorablePanel = errorablePanel;
        this.eventManager = eventManager;
    }

    /**
     * Returns true when no file is set or the installation was accepted. Returns false on an
     * IOException, a null result, a declined safety prompt or a refusal from the site.
     */
    @Override
    public boolean perform() {
        try {
            // Set inside the try, so every exit, including the no-file return, passes through the
            // finally that clears the flag.
            installationLoadingContext.setLoading(true);
            // Having no file chosen counts as success, and nothing is loaded.
            if (!hasFile()) {
                return true;
            }

            final Installation loadedInstallation = loadInstallation();
            // The null path returns false without calling loadPreviousInstallation, unlike the
            // declined-safety and refused-installation paths.
            if (loadedInstallation == null) {
                Log.warning("RobotInstallation object reference is null after load");
                return false;
            }

            if (safetySettingsComparator.isControllerSafetySettingDifferent(loadedInstallation)) {
                // The user is asked only when the settings differ. A refusal restores the previous
                // installation before returning false, and setInstallation is never reached.
                if (!queryUser.askToApplySafety()) {
                    //User did not want to apply the safety fields on the installation file
                    //Therefore, we are cancelling the load and restoring the installation in the controller to the previously loaded one.
                    robotInstallationLookupService.loadPreviousInstallation();
                    return false;
                }
            }

            // Only a true result runs the follow-up questions. A false result falls through to
            // loadPreviousInstallation and the final return false.
            if (installationSite.setInstallation(loadedInstallation)) {
                queryUser.askToUseInstallationInCurrentProgram();

                final InstallationContributionsProvider contributionsProvider = robotInstallationLookupService.getInstallationContributionsProvider();
                if (contributionsProvider.hasUndefinedInstallationContribution()) {
                    informUserOfUndefinedContributions(contributionsProvider);
                }
                // The safety-error prompt comes last, after the program-installation question and
                // any undefined-contribution dialog.
                askUserToResolveErrorsAndNavigateToPageWithErrors();
                return true;
            }
            robotInstallationLookupService.loadPreviousInstallation();
        } catch (IOException e) {
            final String err = textResource.notAnInstallation(String.valueOf(getFile()));
            Log.error(err, e);
            LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notARecognizedInstallationFile());
            return false;
        } finally {
            installationLoadingContext.setLoading(false);
        }
        return false;
    }

    void informUserOfUndefinedContributions(final InstallationContributionsProvider contributionsProvider) {
        LegacyURDialogCreator.showUndefinedInstallationContributionDialog(contributionsProvider.getUndefinedInstallationContributions());
    }

    /**
     * An IOException thrown by RobotInstallationPersistence.load propagates to the catch in
     * perform.
     */
    Installation loadInstallation() throws IOException {
        return RobotInstallationPersistence.load(getFile());
    }

    /**
     * Returns at once when there are no errors. Otherwise, if the user agrees, it fires a
     * SafetyTabNavigationEvent for the first panel with errors. An empty Optional fires nothing.
     */
    private void askUserToResolveErrorsAndNavigateToPageWithErrors() {

        if (!errorablePanel.hasErrors()) {
            return;
        }

        final boolean userWillResolveErrors = queryUser.askUserToResolveSafetyErrors();
        if (userWillResolveErrors) {

            errorablePanel.getFirstPanelWithErrors().ifPresent(errorable ->

                    eventManager.fireEvent(SafetyTabNavigationEvent.class,
                            event -> ((SafetyTabNavigationEvent) event).navigateToTab(errorable)));
        }
    }
}
