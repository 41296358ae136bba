/*
 * Saves and loads the program root node through file dialogs, asking first whether unsaved changes
 * should be kept. The public entry points fetch the current program from the lookup service. A
 * program saved before is written back in place; otherwise a save dialog is opened with a
 * container whose perform() writes the chosen file and then runs a continuation. The continuation
 * runs after an in-place save, after a dialog save that perform reports as successful, when the
 * user answers No, or when there is nothing to save. Loading is a static path that opens a file
 * dialog with a container that loads the chosen file.
 */
package com.ur.view.polyscope.persistence.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.driver.api.dialog.DialogWithName;
import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.filemanager.PerformingFileContainer;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.YesNoCancelDialogListener;
import com.ur.util.logging.Log;
import com.ur.view.program.filemanager.ProgramFileManagerConfiguration;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;
import gui.program.ProgramRootNodeSave;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramRootNodePersistence {

    /**
     * Default value of saveFileContainer until the first save-as replaces it.
     */
    private static final PerformingFileContainer NULL_INSTANCE = new PerformingFileContainer();
    /**
     * A continuation that does nothing, for callers that need no follow-up action.
     */
    public static final Runnable EMPTY_ACTION = new Runnable() {

        @Override
        public void run() {
            //empty
        }
    };
    /**
     * Each save-as replaces this with a new container for that program and continuation.
     */
    private PerformingFileContainer saveFileContainer = NULL_INSTANCE;

    private final DialogCreator dialogCreator;
    private final ProgramLookupService programLookupService;
    private final SaveProgramService saveProgramService;
    private ProgramRootNodeSave programRootNodeSave;

    private FileTypePersistence fileTypePersistence;

    private final TextResource textResource;

    @Inject
    public ProgramRootNodePersistence(DialogCreator dialogCreator,
            ProgramLookupService programLookupService,
            SaveProgramService saveProgramService,
            ProgramRootNodeSave programRootNodeSave,
            FileTypePersistence fileTypePersistence,
            TextResource textResource) {

        super();
        this.dialogCreator = dialogCreator;
        this.programLookupService = programLookupService;
        this.saveProgramService = saveProgramService;
        this.programRootNodeSave = programRootNodeSave;
        this.fileTypePersistence = fileTypePersistence;
        this.textResource = textResource;
    }

    public void requestToSaveUnsavedProgramChanges(Runnable continueAction) {
        ProgramRootNode program = programLookupService.getProgramRootNode();
        requestToSaveUnsavedProgramChanges(program, continueAction);
    }

    public void save(Runnable continueAction) {
        ProgramRootNode program = programLookupService.getProgramRootNode();
        save(program, continueAction);
    }

    /**
     * A program never saved has no location yet, so it goes through the save-as dialog and the
     * continuation waits for that dialog's outcome.
     */
    private void save(ProgramRootNode program, Runnable continueAction) {
        if (!program.hasBeenSaved()) {
            saveProgramAsAndRunAction(program, continueAction);
        } else {
            programRootNodeSave.save(program);
            continueAction.run();
        }
    }

    /**
     * Saves a program in a new location. The continuation action is only run if
     * the program is successfully saved.
     *
     * @param continueAction Action performed after successful save
     */
    public void saveAs(Runnable continueAction) {
        ProgramRootNode program = programLookupService.getProgramRootNode();
        saveProgramAsAndRunAction(program, continueAction);
    }

    private void requestToSaveUnsavedProgramChanges(final ProgramRootNode program, final Runnable continueAction) {
        // A null program, or one without pending changes, skips the dialog and continues at once.
        // Yes saves, possibly through save-as, and No continues without saving. The listener
        // defines no other choice here, so any other answer leaves the continuation unrun.
        if (program != null && saveProgramService.hasChanges()) {
            final YesNoCancelDialogListener saveListener = new YesNoCancelDialogListener() {

                @Override
                public void onYesClicked() {
                    save(program, continueAction);
                }

                @Override
                public void onNoClicked() {
                    continueAction.run();
                }
            };
            dialogCreator.showSaveProgramChangesDialog(program.getName(), saveListener);
        } else {
            continueAction.run();
        }
    }

    private void saveProgramAsAndRunAction(final ProgramRootNode program, final Runnable continueAction) {
        if (program != null) {
            saveFileContainer = new SaveFileAndRunActionContainer(programRootNodeSave, program, continueAction, textResource);
            // A named program has its current file preselected in the dialog; an unnamed one
            // starts with no file selected.
            if (program.getName() != null) {
                saveFileContainer.setFile(program.getComponent(FileManagementProgramComponent.class).getFile(program));
            }
            // The dialog drives the container, whose perform() does the write and runs the
            // continuation only on success.
            fileTypePersistence.saveFile(saveFileContainer, new ProgramFileManagerConfiguration(textResource.saveProgram()), ".urp");
        }
    }

    /**
     * Static, so collaborators come in as parameters rather than injected fields. The current
     * program's file is preselected, or none when no program is loaded.
     */
    public static void performAdvancedLoadProgram(TextResource textResource, FileTypePersistence filePersistence, ProgramModeHolder programModeHolder) {
        PerformingFileContainer container = new LoadFileContainer();
        ProgramRootNode program = DashBoard.getProgram();
        container.setFile(program == null ? null : program.getComponent(FileManagementProgramComponent.class).getFile(program));
        filePersistence.openFile(container, new ProgramFileManagerConfiguration(textResource.loadProgram(), programModeHolder));
    }

    /**
     * perform returns true only when a file was selected and loading it produced a non-null
     * program.
     */
    private static class LoadFileContainer extends PerformingFileContainer {
        @Override
        public boolean perform() {
            try {
                if (!hasFileSelected()) {
                    return false;
                }
                Log.debug("PolyscopePanel.loadProgram(): file = " + getFile());
                ProgramRootNode loadedProgram = ProgramRootNodeLoad.load(getFile());
                if (loadedProgram != null) {
                    return true;
                } else {
                    Log.error("PolyscopePanel.loadProgram(): loaded program is null");
                }
            } finally {
                // The selection is cleared on every path, including early returns and exceptions,
                // so a reused container starts empty.
                setFile(null);
            }
            return false;
        }
    }

    /**
     * Writes the program to the selected file after validating the name and, when needed,
     * confirming that an existing installation file may be overwritten.
     */
    private static class SaveFileContainer extends PerformingFileContainer {

        private final ProgramRootNodeSave programRootNodeSave;
        private final ProgramRootNode prn;
        private TextResource textResource;

        public SaveFileContainer(ProgramRootNodeSave programRootNodeSave,
                ProgramRootNode programRootNode,
                TextResource textResource) {

            super();
            this.programRootNodeSave = programRootNodeSave;
            this.prn = programRootNode;
            this.textResource = textResource;
        }

        @Override
        public boolean perform() {
            try {
                if (!hasFileSelected()) {
                    return false;
                }
                if (URFileUtils.isFilenameValid(getFile())) {
                    if (saveProgram()) {
                        return true;
                    }
                } else {
                    // Strips the home programs directory from the path for the error message;
                    // replaceAll treats its first argument as a regular expression.
                    String path = getFile().getPath().replaceAll(System.getenv("HOME") + File.separator + "programs", "");
                    Log.error("Could not save program file: \"" + path);
                    LegacyURDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveProgram(path));
                }

            } finally {
                setFile(null);
            }
            return false;
        }

        private boolean saveProgram() {
            boolean success;
            // The overwrite check applies only when the installation was modified or the program
            // is saved outside its current place. Of all branches, only a declined confirmation
            // returns false.
            if (programRootNodeSave.isInstallationModified() || programRootNodeSave.isSavingExternally(prn, getFile())) {
                if (isInstallationBeingOverwritten()) {
                    if (confirm()) {
                        save();
                        success = true;
                    } else {
                        success = false;
                    }
                } else {
                    save();
                    success = true;
                }
            } else {
                save();
                success = true;
            }
            return success;
        }

        /**
         * Only OK counts as consent; any other dialog result is treated as cancel.
         */
        protected boolean confirm() {
            ConfirmationMessage message = new ConfirmationMessage(DialogWithName.CONFIRM_OVERWRITE.getName(),
                    textResource.confirmOverwriteFileTitle(),
                    textResource.confirmOverwriteFileExplanation(prn.getComponent(FileManagementProgramComponent.class).getInstallationFileName() + ".installation"),
                    textResource.confirmOverwriteFileAction(),
                    textResource.Cancel());
            if (LegacyURDialogCreator.confirmMessageDialog(message) == DialogReturnValue.OK) {
                return true;
            }
            return false;
        }

        // Note that the installation is always located in the parent path
        private boolean isInstallationBeingOverwritten() {
            // The installation file is looked up beside the program file. For example, program
            // /x/a.urp with installation name b checks whether /x/b.installation exists.
            return (getFile() != null) && programRootNodeSave.isInstallationBeingCopied(getFile().getParentFile().getPath())
                    && (new File(getFile().getParentFile().getPath(), prn.getComponent(FileManagementProgramComponent.class).getInstallationFileName() + ".installation")).exists();
        }

        private void save() {
            programRootNodeSave.saveToFile(prn, getFile());
        }
    }

    /**
     * Adds the continuation to the save container, running it only when the save reported success.
     */
    private static class SaveFileAndRunActionContainer extends SaveFileContainer {

        private Runnable continueRunnable;

        public SaveFileAndRunActionContainer(ProgramRootNodeSave programRootNodeSave,
                ProgramRootNode programRootNode,
                Runnable continueRunnable,
                TextResource textResource) {

            super(programRootNodeSave, programRootNode, textResource);
            this.continueRunnable = continueRunnable;
        }

        @Override
        public boolean perform() {
            boolean performedOK = super.perform();
            if (performedOK) {
                continueRunnable.run();
            }
            return performedOK;
        }
    }
}
