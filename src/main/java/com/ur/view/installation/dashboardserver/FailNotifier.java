/*
 * Reports installation load failures by logging an error, and in two of its three cases also shows
 * the operator an error dialog with the localized not-a-recognized-installation message.
 * handleFailedToLoad also returns the formatted failure text, which LoadInstallationAction passes
 * back as the result of its execute call.
 */
package com.ur.view.installation.dashboardserver;

import com.ur.i18n.TextResource;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;

import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class FailNotifier {

    private static final Logger LOG = LogFactory.createLogger(FailNotifier.class);
    private final TextResource textResource;
    private final URDialogCreator urDialogCreator;

    @Inject
    public FailNotifier(TextResource textResource, URDialogCreator urDialogCreator) {
        this.textResource = textResource;
        this.urDialogCreator = urDialogCreator;
    }

    /**
     * Formats FAILED_TO_LOAD_INSTALLATION with the absolute path, logs it with the exception as
     * cause, shows the dialog, and returns the same formatted text to the caller.
     */
    public String handleFailedToLoad(File file, Exception e) {
        String errorMessage = String.format(LoadInstallationAction.FAILED_TO_LOAD_INSTALLATION, file.getAbsolutePath());
        LOG.error(errorMessage, e);
        urDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notARecognizedInstallationFile(), null);
        return errorMessage;
    }

    /**
     * Only logs; no dialog is shown when the file was read but did not yield an installation.
     */
    public void notAnInstallation(File installationFile) {
        final String err = textResource.notAnInstallation(installationFile.getName());
        LOG.error(err);
    }

    /**
     * Logs fixed text without a file path, so the log does not say which file failed; the dialog
     * text is the same as in handleFailedToLoad.
     */
    public void failedToLoad(Exception e) {
        final String err = "Failed to load installation";
        LOG.error(err, e);
        urDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notARecognizedInstallationFile(), null);
    }
}
