/*
 * Handles the dashboard command of the form load installation <arg>: the argument is turned into a
 * file through the programs directory, checked for existence, and loaded through
 * InstallationLoader while LoadInstallationTracker notifies its listeners. Every outcome comes
 * back as returned text rather than an exception: a file-not-found message, the failure text from
 * FailNotifier, or a loading message with the absolute path.
 */
package com.ur.view.installation.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.polyscope.filemanager.FileFromDirectory;

import java.io.File;

import javax.inject.Inject;

public class LoadInstallationAction implements DashBoardAction {

    private static final ScriptActionDefinitionParser LOAD_INSTALLATION = new ScriptActionDefinitionParser("load installation <arg>");
    private static final String LOADING_INSTALLATION_FROM_FILE = "Loading installation: %s";
    private static final String FILE_NOT_FOUND = "File not found: %s";
    /**
     * Public so FailNotifier can format the same failure text; the %s receives the file's absolute
     * path.
     */
    public static final String FAILED_TO_LOAD_INSTALLATION = "Failed to load installation:%s";
    private final InstallationLoader loader;
    private final LoadInstallationTracker tracker;
    private final FileFromDirectory fileFromDirectory;
    private final FailNotifier failNotifier;

    @Inject
    LoadInstallationAction(InstallationLoader loader,
                           LoadInstallationTracker tracker,
                           FileFromDirectory fileFromDirectory, FailNotifier failNotifier) {
        this.loader = loader;
        this.tracker = tracker;
        this.fileFromDirectory = fileFromDirectory;
        this.failNotifier = failNotifier;
    }

    @Override
    public boolean canHandleMessage(String input) {
        return LOAD_INSTALLATION.isMatch(input);
    }

    @Override
    public String execute(String inputLine) {
        String fileName = LOAD_INSTALLATION.getArgument(0, inputLine);
        File file = fileFromDirectory.programs(fileName);

        return loadInstallationFromFile(file, fileName);
    }

    private String loadInstallationFromFile(File file, String fileName) {
        // Checked before tracking starts, so listeners are never told about a file that does not
        // exist.
        if (!file.exists()) {
            return String.format(FILE_NOT_FOUND, file.getAbsolutePath());
        }
        return tryLoadInstallation(file, fileName);
    }

    private String tryLoadInstallation(File file, String fileName) {
        try {
            trackLoadingProcess(file, fileName);
        } catch (Exception e) {
            // Catching InterruptedException clears the thread's interrupt flag; setting it again
            // lets code further up this thread still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return failNotifier.handleFailedToLoad(file, e);
        }
        // Reached only when loadInstallation returned normally and every tracker completed without
        // throwing.
        return String.format(LOADING_INSTALLATION_FROM_FILE, file.getAbsolutePath());
    }

    /**
     * disposeTrackers sits in the finally block, so listeners are disposed whether loading
     * succeeds or throws, while completed is called only after a successful load.
     */
    private void trackLoadingProcess(File file, String fileName) throws Exception {
        try {
            tracker.startTracking(fileName);
            loader.loadInstallation(file);
            tracker.trackingCompleted();
        } finally {
            tracker.disposeTrackers();
        }
    }
}
