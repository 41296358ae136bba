/*
 * Loads an installation file by running the read-and-install step synchronously on the Swing event
 * thread, then checking a flag that step sets. If the flag is false it asks the lookup service to
 * restore the previous installation and throws InstallationFailedToLoad, so callers see either a
 * normal return or an exception. didPerformLoad is the state shared between the event-thread step
 * and the calling thread.
 */
package com.ur.view.installation.dashboardserver;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.ProgramLookupService;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

@Singleton
class InstallationLoader {

    private final FailNotifier failNotifier;
    private final RobotInstallationLookupService installationLookupService;
    private final RobotInstallationSite installationSite;
    private ProgramLookupService programLookupService;
    /**
     * Written on the event thread in doLoadInstallation and read by the calling thread only after
     * invokeAndWait has returned.
     */
    private boolean didPerformLoad = false;

    @Inject
    InstallationLoader(FailNotifier failNotifier, RobotInstallationLookupService installationLookupService, RobotInstallationSite installationSite, ProgramLookupService programLookupService) {
        this.failNotifier = failNotifier;
        this.installationLookupService = installationLookupService;
        this.installationSite = installationSite;
        this.programLookupService = programLookupService;
    }

    /**
     * Blocks until the event-thread load finishes; returns normally only when setInstallation
     * reported success.
     */
    public void loadInstallation(File file) throws InterruptedException {
        loadOnUIThread(file);

        if (didLoadSuccessfully()) {
            return;
        }

        // Runs on the calling thread before the exception is thrown, so the fallback installation
        // is requested on every failed load.
        installationLookupService.loadPreviousInstallation();
        throw new InstallationFailedToLoad("LoadInstallationAction: Installation did not load successfully, loading previous installation.");
    }

    void loadOnUIThread(File file) throws InstallationFailedToLoad, InterruptedException {
        try {
            // doLoadInstallation catches every Exception itself, so this wrapper is reached only
            // when something escapes that catch, such as an Error or an exception thrown by the
            // fail notifier.
            SwingUtilities.invokeAndWait(() -> doLoadInstallation(file));
        } catch (InvocationTargetException e) {
            throw new InstallationFailedToLoad(e);
        }
    }

    protected void doLoadInstallation(File installationFile) {
        // Reset first so a success left over from an earlier call cannot make this load look
        // successful.
        didPerformLoad = false;
        try {
            Installation env = RobotInstallationPersistence.loadFromDashboard(installationFile);

            // A null result means the file was read but is not an installation; the flag stays
            // false, so loadInstallation falls back to the previous installation.
            if (env == null) {
                failNotifier.notAnInstallation(installationFile);
                return;
            }

            // The flag takes whatever setInstallation reports, so an installation the site refuses
            // also counts as a failed load.
            didPerformLoad = installationSite.setInstallation(env);
            allowCurrentLoadedProgramToUseInstallation();
        } catch (Exception e) {
            failNotifier.failedToLoad(e);
        }
    }

    /**
     * With a program open, marks it as allowed to run with a different installation loaded; with
     * no program loaded nothing happens.
     */
    private void allowCurrentLoadedProgramToUseInstallation() {
        ProgramRootNode program = programLookupService.getProgramRootNode();
        if (program != null) {
            program.getComponent(FileManagementProgramComponent.class).setAcceptToRunProgramWithDifferentInstallationLoaded();
        }
    }

    boolean didLoadSuccessfully() {
        return didPerformLoad;
    }
}
