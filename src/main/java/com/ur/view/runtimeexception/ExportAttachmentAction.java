/*
 * Exports a log attachment to a file the user chooses. doActionPerformed opens a Save As dialog in
 * the programs directory, with a zip filter and the attachment's suggested file preselected. Once
 * a file is chosen, perform checks the attachment's data stream and the file name, then copies the
 * data in a ParallelTask that runs with a progress monitor. Each failure shows an error dialog
 * built from the shared text resources.
 */
package com.ur.view.runtimeexception;

import com.ur.disk.Directories;
import com.ur.i18n.TextResource;
import com.ur.log.ExportAction;
import com.ur.log.logentry.robotmessage.Attachment;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.filemanager.PerformingFileContainer;
import com.ur.polyscope.filemanager.URFileFilter;
import com.ur.polyscope.filemanager.filter.ZipFileFilter;
import com.ur.swing.FlipManager;
import com.ur.swing.InterceptableAction;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.logging.Log;
import com.ur.view.Settings;

import gui.tools.LegacyURDialogCreator;
import gui.tools.URFileUtils;
import gui.tools.dialogs.DialogInputStrategy;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

class ExportAttachmentAction extends InterceptableAction.Default implements ExportAction {
    /**
     * Must be set through setAttachment before the action runs; doActionPerformed dereferences it
     * without a null check.
     */
    Attachment attachment;
    private final FilePersistence filePersistence;
    private final FlipManager flipManager;
    final TaskMonitor taskMonitor;
    final TextResource textResource;


    public ExportAttachmentAction(FilePersistence filePersistence, FlipManager flipManager, TaskMonitor taskMonitor, TextResource textResource) {
        this.filePersistence = filePersistence;
        this.flipManager = flipManager;
        this.taskMonitor = taskMonitor;
        this.textResource = textResource;
    }

    public void setAttachment(Attachment attachment){
        this.attachment = attachment;
    }

    final ErrorMessage reportNotAvailable() {
        return new ErrorMessage(
                textResource.errorReportExportTitle(),
                textResource.reportNotAvailable());
    }

    final ErrorMessage cantSaveReportFile(String path) {
        return new ErrorMessage(
                textResource.errorReportExportTitle(),
                textResource.cantSaveReportFile(path));
    }

    @Override
    public void doActionPerformed(ActionEvent e) {

        Log.info("Exporting attachment: " + attachment);

        PerformingFileContainer reportFileContainer = new PerformingFileContainer() {

            @Override
            public boolean perform() {
                // With no file selected, the method skips the export and still returns true.
                if (hasFileSelected()) {

                    final InputStream reportDataStream = attachment.exportFromStream();

                    // A null stream means the attachment has no data to export; no file is created
                    // and false is returned.
                    if (reportDataStream == null) {
                        LegacyURDialogCreator.showErrorDialog(reportNotAvailable());
                        return false;
                    }

                    // Removes the programs directory prefix, so dialogs and logs show a shorter
                    // path. For example, if that directory were /p, then /p/r.zip would be shown
                    // as /r.zip.
                    final String path = getFile().getPath().replace(Directories.programs().getAbsolutePath(), "");
                    if (!URFileUtils.isFilenameValid(getFile())) {
                        Log.error("Could not export report to file: \"" + path + "\"");
                        IOUtils.closeQuietly(reportDataStream);
                        LegacyURDialogCreator.showErrorDialog(cantSaveReportFile(path));
                        return false;
                    }

                    DialogInputStrategy dis = new DialogInputStrategy();
                    // The copy runs inside the task, so perform has already returned true before
                    // the copy finishes; a copy failure shows up only through the task's own log
                    // entry and error dialog.
                    ParallelTask task = new ParallelTask(textResource.inProgress()) {
                        @Override
                        public void run() {
                            File reportFile = getFile();
                            FileOutputStream reportFileWriter = null;
                            try {
                                reportFileWriter = new FileOutputStream(reportFile);
                                // Copies through a 1 MiB buffer, so large attachments are streamed
                                // rather than loaded whole.
                                IOUtils.copyLarge(reportDataStream, reportFileWriter, new byte[1024 * 1024]);
                            } catch (IOException ioe) {
                                Log.error("Could not export report to file: \"" + reportFile.getPath() + "\"", ioe);
                                LegacyURDialogCreator.showErrorDialog(cantSaveReportFile(path));
                            } finally {
                                // Both streams are closed whether or not the copy succeeded, which
                                // means each attachment stream is used for at most one export.
                                IOUtils.closeQuietly(reportFileWriter);
                                IOUtils.closeQuietly(reportDataStream);
                            }
                        }
                    };
                    dis.runWithProgress(taskMonitor, task);

                }
                return true;
            }
        };

        reportFileContainer.setAction(FileContainer.Action.SaveAs);
        // Preselects the attachment's suggested export file as the default in the save dialog.
        reportFileContainer.setFile(attachment.exportToFile());
        filePersistence.saveFile(reportFileContainer, new FileManagerConfiguration(
                textResource.titleExporterrorreport(),
                FileManagerConfiguration.Access.UNRESTRICTED,
                Directories.programs(),
                new URFileFilter[]{new ZipFileFilter(Settings.getLanguage().getLocale())}));

    }

    @Override
    public FlipManager getFlipManager() {
        return flipManager;
    }
}
