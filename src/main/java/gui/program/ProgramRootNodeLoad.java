/*
 * Loads a robot program file into a ProgramRootNode, along with the installation the file names,
 * through a static API. That API uses collaborators which injection stores in static fields. Each
 * public load variant goes through the private load method. It sets the loading flag, runs a
 * LoadTask through the input strategy with progress on the task monitor, clears the flag and
 * returns the shared programLoaded field. LoadTask.run deregisters the current program's names,
 * tries the installation, then deserializes and finishes the program. On failure it restores the
 * old names and the prior installation; otherwise it loads sub-program and script files, sets the
 * dashboard program, converts kinematics, resolves names and notifies listeners. Because
 * programLoaded is shared by every step, a step signals failure by setting it back to null.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.move.IPositionChangeListener;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.Waiting;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.domain.installation.impl.ResolveNameOnInstallationOrProgramLoad;
import com.ur.view.polyscope.persistence.program.LogTime;
import com.ur.view.variables.core.ProgramVariable;

import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.polyscope.program.ProgramPanel;
import gui.program.calibration.KinematicConversion;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.program.persistence.UpgradeWaypointsComponent;
import gui.program.position.PositionNode;
import gui.tools.DialogCreator;
import gui.tools.InputStrategy;
import gui.tools.LanguagePack;
import gui.tools.URFileUtils;
import gui.tools.dialogs.DialogInputStrategy;
import gui.tree.TreePanel;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramRootNodeLoad {

    /**
     * Public and lazily defaulted: if it is still null when a load starts, getInputStrategy
     * installs a DialogInputStrategy, so assigning another strategy first changes how LoadTask is
     * run.
     */
    public static InputStrategy inputStrategy;

    /**
     * Result of the most recent load. It is cleared at the start of each LoadTask.run and on each
     * failure path, so null after load returns means the load failed.
     */
    @SuppressWarnings("squid:S1444")
    public static ProgramRootNode programLoaded;
    /**
     * Null until the constructor runs or getTaskMonitor first looks it up.
     */
    private static TaskMonitor taskMonitor = null;
    private static SaveProgramService saveProgramService;
    private static DialogCreator dialogCreator;
    private static EntityFactory entityFactory;
    private static ProgramInstallationHandler programInstallationHandler;
    private static RobotInstallationSite robotInstallationSite;
    private static ControllerInterface controllerInterface;
    /**
     * Starts with a default implementation, so loadSubProgram and load can toggle the loading flag
     * before injection; setProgramLoadingContext replaces it.
     */
    private static ProgramLoadingContext programLoadingContext = new ProgramLoadingContextImpl();
    /**
     * Fetched once at class initialisation and shared by all error messages and the LoadTask
     * title.
     */
    private static TextResource textResource = LanguagePack.getTextResource();

    /**
     * Writes every argument into the static fields. saveProgramService and dialogCreator get
     * values only here, because no static setter exists for them.
     */
    @Inject
    public ProgramRootNodeLoad(
        TaskMonitor taskMonitor,
        SaveProgramService saveProgramService,
        DialogCreator dialogCreator,
        ProgramInstallationHandler programInstallationHandler,
        EntityFactory entityFactory,
        RobotInstallationSite robotInstallationSite,
        ControllerInterface controllerInterface) {
        ProgramRootNodeLoad.taskMonitor = taskMonitor;
        ProgramRootNodeLoad.saveProgramService = saveProgramService;
        ProgramRootNodeLoad.dialogCreator = dialogCreator;
        ProgramRootNodeLoad.programInstallationHandler = programInstallationHandler;
        ProgramRootNodeLoad.entityFactory = entityFactory;
        ProgramRootNodeLoad.robotInstallationSite = robotInstallationSite;
        ProgramRootNodeLoad.controllerInterface = controllerInterface;
    }

    /**
     * Static setter injection lets the framework fill the shared field without building an
     * instance.
     */
    @Inject
    public static void setEntityFactory(EntityFactory entityFactory) {
        ProgramRootNodeLoad.entityFactory = entityFactory;
    }

    @Inject
    public static void setRobotInstallationSite(RobotInstallationSite robotInstallationSite) {
        ProgramRootNodeLoad.robotInstallationSite = robotInstallationSite;
    }

    @Inject
    public static void setProgramInstallationHandler(ProgramInstallationHandler programInstallationHandler) {
        ProgramRootNodeLoad.programInstallationHandler = programInstallationHandler;
    }

    @Inject
    public static void setControllerInterface(ControllerInterface controllerInterface) {
        ProgramRootNodeLoad.controllerInterface = controllerInterface;
    }

    @Inject
    public static void setProgramLoadingContext(ProgramLoadingContext programLoadingContext) {
        ProgramRootNodeLoad.programLoadingContext = programLoadingContext;
    }

    /**
     * Lazy lookup that is cached after the first call, used when no monitor was injected.
     */
    private static TaskMonitor getTaskMonitor() {
        if (taskMonitor == null) {
            taskMonitor = LookupServiceFacade.get(TaskMonitor.class);
        }
        return taskMonitor;
    }

    private static InputStrategy getInputStrategy() {
        if (inputStrategy == null) {
            inputStrategy = new DialogInputStrategy();
        }
        return inputStrategy;
    }

    /**
     * Looked up on every call rather than cached, so each deserialization uses whatever strategy
     * the lookup returns at that moment.
     */
    private static ProgramPersistenceStrategy getProgramPersistenceStrategy() {
        return LookupServiceFacade.get(ProgramPersistenceStrategy.class);
    }

    /**
     * Returns null after a warning when the argument is null, is not a regular file, or does not
     * exist. Otherwise it reads the file, compressed or not, with the persistence strategy, and
     * lets any IOException propagate to the caller.
     */
    public static ProgramRootNode deserializeProgram(File file) throws IOException {
        if (file != null && file.isFile() && file.exists()) {
            return URFileUtils.readPossiblyCompressedFile(file, getProgramPersistenceStrategy());
        } else {
            Log.warning("Method called without a valid program file argument. Argument = " + file);
            return null;
        }
    }

    /**
     * Reads only the installation name data from a program file, using the same validity check as
     * deserializeProgram. It logs an IOException and returns null instead of throwing, and
     * tryLoadInstallation then skips loading an installation.
     */
    private static InstallationNameStrategy.Data readInstallationFileData(File file) {
        if (file != null && file.isFile() && file.exists()) {
            try {
                return URFileUtils.readPossiblyCompressedFile(file, new InstallationNameStrategy());
            } catch (IOException e) {
                com.ur.util.logging.Log.error("Cannot read installation file data", e);
                return null;
            }
        } else {
            Log.warning("Method called without a valid program file argument. Argument = " + file);
            return null;
        }
    }

    /**
     * Walks the tree in preorder and adds each PositionNode that has a position reference to that
     * reference's subscriber list. A new list is created when the list is null, so later position
     * changes reach every position node. Each element is cast to AbstractProgramNode, so the tree
     * must hold only such nodes.
     */
    private static void reconstructProgramAfterLoad(ProgramRootNode program) {
        Enumeration<?> e = program.preorderEnumeration();
        while (e.hasMoreElements()) {
            AbstractProgramNode node = (AbstractProgramNode) e.nextElement();
            if (node instanceof PositionNode) {
                PositionNode pNode = (PositionNode) node;
                if (pNode.getPositionReference() != null) {
                    if (pNode.getPositionReference().getSubscribers() == null) {
                        List<IPositionChangeListener> pList = new ArrayList<>();
                        pList.add(pNode);
                        pNode.getPositionReference().setSubscribers(pList);
                    } else {
                        List<IPositionChangeListener> pList = pNode.getPositionReference().getSubscribers();
                        pList.add(pNode);
                    }
                }
            }
        }
    }

    @Deprecated
    private static TextResource getTextResource() {
        return textResource;
    }

    /**
     * Reads a sub-program without touching programLoaded. The finally block clears the loading
     * flag even when deserialization throws, so change events are never left blocked.
     */
    public static ProgramRootNode loadSubProgram(File file) throws IOException {
        programLoadingContext.setLoading(true); // block prog change events
        try {
            return deserializeProgram(file);
        } finally {
            programLoadingContext.setLoading(false);
        }
    }

    /**
     * Deserializes and finishes the main program into programLoaded. Each failure shows a dialog
     * rather than throwing, and leaves programLoaded null on most paths.
     */
    private static ProgramRootNode loadProgram(File file) {

        programLoaded = null;
        try {
            // clean-up contribution views
            LogTime.startLog("   Notify of program load");
            EventNotificationService.notify(
                    ProgramEventListener.class,
                    ProgramEventType.notificationStrategy(ProgramEventType.CLEANUP_CONTRIBUTION_VIEWS),
                    false);
            LogTime.stopLog("   Notify of program load", 250);

            LogTime.startLog("   Deserialize program");
            programLoaded = deserializeProgram(file);
            LogTime.stopLog("   Deserialize program", 250);

            // A null result becomes a plain Exception, which the last catch passes to
            // dealWithGeneralException.
            if (programLoaded == null) {
                Log.error("Static field programLoaded is null after calling actualLoad()");
                throw new Exception(textResource.programLoadedError());
            }

            LogTime.startLog("   Finalize");
            // The stored program file and directory let later steps resolve paths relative to the
            // program.
            programLoaded.getComponent(FileManagementProgramComponent.class).setProgramFile(file);
            String directory = file.getParent();
            programLoaded.getComponent(FileManagementProgramComponent.class).setProgramDirectory(directory);

            String path = file.getPath();
            // Example: path /programs/pick.urp with directory /programs gives "pick.urp", and
            // stripping from the last dot gives "pick". A name without a dot is kept whole.
            String name = path.substring(directory.length() + 1, path.length());
            if (name.lastIndexOf(".") != -1) {
                name = name.substring(0, name.lastIndexOf("."));
            }

            // Guarantees an init-variables node as the first child, inserting one through the tree
            // model so listeners see the insertion.
            if (!programLoaded.hasInitVariables()) {
                programLoaded.getProgramTreeModel().insertNodeInto(entityFactory.createInitVariablesNode(), programLoaded, 0);
            }

            programLoaded.setName(name);
            LogTime.stopLog("   Finalize", 250);
        } catch (InvalidClassException e) {
            // Malformed serialVersionUID
            dialogCreator.showErrorDialog(
                    LanguagePack.getErrorMessages().invalidProgram(file.getName()),
                    new OkDialogListener());
        } catch (ClassNotFoundException e) {
            dialogCreator.showErrorDialog(
                    LanguagePack.getErrorMessages().notAProgram(file.getName()),
                    new OkDialogListener());
        } catch (ErrorMessageException e) {
            // Cleared explicitly here because this exception may be thrown after deserialization
            // has already assigned programLoaded.
            programLoaded = null;
            dialogCreator.showErrorDialog(e.getErrorMessage(), new OkDialogListener());
        } catch (Exception e) {
            dealWithGeneralException(file, e);
        }
        // Only a successfully built program goes on to tryToLoadProgram, which can still reset
        // programLoaded to null.
        if (programLoaded != null) {
            LogTime.startLog("   Try again");
            tryToLoadProgram(file);
        }
        LogTime.stopLog("   Try again", 250);
        return programLoaded;
    }

    /**
     * Sorts the exception by class name. Names containing "ConversionException" are logged as an
     * invalid file version. Other exceptions reset programLoaded and are logged, with "Not in GZIP
     * format", the message the standard gzip stream gives for non-gzip input, reported as an
     * invalid format. Both branches show the same cannot-load dialog.
     */
    private static void dealWithGeneralException(File file, Exception e) {
        if (e.getClass().getName().contains("ConversionException")) {
            String loadErrorMessage = textResource.invalidProgramFileVersion(file.getAbsolutePath());
            Log.error(loadErrorMessage, e);
            dialogCreator.showErrorDialog(
                    LanguagePack.getErrorMessages().cannotLoadProgram(file.getName()),
                    new OkDialogListener());
        } else {
            programLoaded = null;
            if (e.getMessage() != null && e.getMessage().equals("Not in GZIP format")) {
                Log.error("Program is not in a valid format: " + file.getAbsolutePath(), e);
            } else {
                Log.error("Program failed to load unexpectedly", e);
            }
            dialogCreator.showErrorDialog(
                    LanguagePack.getErrorMessages().cannotLoadProgram(file.getName()), new OkDialogListener());
        }
    }

    /**
     * Finishing needs a connected controller. Without one the user gets a controller-not-connected
     * dialog and programLoaded becomes null. Any exception while finishing also nulls
     * programLoaded and shows the cannot-load dialog.
     */
    private static void tryToLoadProgram(File file) {
        try {
            if (controllerInterface.isConnected()) {
                loadProgramWhileConnected();
            } else {
                showProgramFailedToLoadMessage(file);
                Log.error("Program failed to load:\n\t" + file);
                programLoaded = null;
            }

        } catch (Exception e) {
            Log.error("Error after program load", e);
            programLoaded = null;
            dialogCreator.showErrorDialog(
                    LanguagePack.getErrorMessages().cannotLoadProgram(file.getName()), new OkDialogListener());
        }

    }

    /**
     * Works on programLoaded, which tryToLoadProgram has already checked is non-null. It first
     * rebuilds the position subscriptions and execution flow, then fires a structure-changed event
     * so views refresh from the complete tree.
     */
    private static void loadProgramWhileConnected() {
        reconstructProgramAfterLoad(programLoaded);
        UpdateExecutionFlowComponent.updateExecutionFlow(programLoaded);
        programLoaded.getProgramTreeModel().nodeStructureChanged(programLoaded);
        // These two checks only log, and the new Exception supplies a stack trace; loading
        // continues either way.
        if (programLoaded.getComponent(FileManagementProgramComponent.class).getInstallationFileName() == null) {
            Log.error("programLoaded.getRobotEnvironmentFileName() is null", new Exception());
        }
        if (robotInstallationSite
                .getInstallation()
                .getMetaData(PersistanceMetaData.class).fileName() == null) {
            Log.error("Configuration.environment.getFileName() is null", new Exception());
        }

        // A null or empty installation file name is replaced by "default", so later code always
        // sees a non-empty name.
        if (programLoaded.getComponent(FileManagementProgramComponent.class).getInstallationFileName() == null
            || programLoaded
                .getComponent(FileManagementProgramComponent.class)
                .getInstallationFileName()
                .length()
                == 0) {
            programLoaded.getComponent(FileManagementProgramComponent.class).setInstallationFileName("default");
        }

        // Marks the freshly loaded program as saved before kinematics are attached.
        programLoaded.setHasBeenSaved(true);

        KinematicConversion.attachKinematics(programLoaded);
    }

    private static void showProgramFailedToLoadMessage(File file) {
        ErrorMessage errorMessage =
                LanguagePack.getErrorMessages().cannotLoadProgramControllerNotConnected(file.getName());
        dialogCreator.showErrorDialog(errorMessage, new OkDialogListener());
    }

    /**
     * Must run after programLoaded is known to be non-null. It reloads from disk each
     * SubProgramNode that has a file and is kept synchronized, and re-reads each ScriptNode of
     * FILE_TYPE. Other nodes are left alone.
     */
    private static void loadSubProgramFiles() {
        // Load sub-programs

        Enumeration<?> e = programLoaded.preorderEnumeration();
        while (e.hasMoreElements()) {
            AbstractProgramNode node = (AbstractProgramNode) e.nextElement();
            if (node instanceof SubProgramNode) {
                SubProgramNode spn = (SubProgramNode) node;
                if (spn.getFile() != null && spn.isKeepSynchronizedWithDisk()) {
                    spn.loadFile();
                }
            } else if (node instanceof ScriptNode) {
                ScriptNode sc = (ScriptNode) node;

                if (sc.getType() == ScriptNode.Type.FILE_TYPE) {
                    sc.readFile();
                }
            }
        }
    }

    /**
     * Converts kinematics and loads the program's installation. Variable name clash resolution is
     * used only when the program mode is Editable.
     */
    public static ProgramRootNode load(File file) {
        return load(
                file,
                true,
                true,
                LookupServiceFacade.get(ProgramModeHolder.class).getMode() == ProgramModeHolder.ProgramMode.Editable);
    }

    /**
     * Loads the installation but skips both kinematic conversion and name clash resolution.
     */
    public static ProgramRootNode autoloadWithOutKinematicCheck(File file) {
        return load(file, false, true, false);
    }

    /**
     * Loads the installation and resolves name clashes, but skips kinematic conversion.
     */
    public static ProgramRootNode loadWithOutKinematicCheck(File file) {
        return load(file, false, true, true);
    }

    /**
     * Skips kinematic conversion and installation loading, and keeps name clash resolution.
     */
    public static ProgramRootNode loadWithOutKinematicCheckOrInstallation(File file) {
        return load(file, false, false, true);
    }

    /** Loads a program from a program file. */
    private static ProgramRootNode load(
            File file,
            final boolean withKinematic,
            final boolean withDefaultInstallation,
            final boolean withUserVariableNameClashResolution) {
        try {
            // The finally block restores the tree-expansion flag and the loading flag even if the
            // task throws. The result is read from programLoaded after runWithProgress returns.
            ProgramPanel.setTreeExpansionDone(false);

            programLoadingContext.setLoading(true);
            getInputStrategy()
                    .runWithProgress(
                            getTaskMonitor(),
                            new LoadTask(
                                    file,
                                    withKinematic,
                                    withDefaultInstallation,
                                    withUserVariableNameClashResolution,
                                    entityFactory));
        } finally {
            programLoadingContext.setLoading(false);
            ProgramPanel.setTreeExpansionDone(true);
            //			ensure that all text expressions are updated
            if (programLoaded != null) {
                // A non-null result is told its text changed so that every text expression is
                // recomputed.
                programLoaded.textHasChanged();
            }
        }

        return programLoaded;
    }

    /**
     * Used by LoadTask, a nested class, to clear the shared result field.
     */
    private static void resetProgramLoaded() {
        programLoaded = null;
    }

    //-------------------------------------------------------------------------------------
    // Runnable master method
    //-------------------------------------------------------------------------------------

    /** Program loading task runner, manage loading thread field members */
    @SuppressWarnings("squid:S1604")
    private static class LoadTask extends ParallelTask {

        /**
         * May be null; run and anotherRun check this before any file access.
         */
        private final File file;
        private final boolean withKinematic;
        private final boolean withDefaultInstallation;
        private final boolean withUserVariableNameClashResolution;
        /**
         * Looked up once, when the task is built, and used for deregistering and re-registering
         * names.
         */
        private final NamingService namingService;
        private final EntityFactory entityFactory;

        public LoadTask(
                File file,
                boolean withKinematic,
                boolean withDefaultInstallation,
                boolean withUserVariableNameClashResolution,
                EntityFactory entityFactory) {
            // Passes the localized in-progress text to ParallelTask.
            super(ProgramRootNodeLoad.textResource.inProgress());
            this.file = file;
            this.withKinematic = withKinematic;
            this.withDefaultInstallation = withDefaultInstallation;
            this.withUserVariableNameClashResolution = withUserVariableNameClashResolution;
            namingService = LookupServiceFacade.get(NamingService.class);
            this.entityFactory = entityFactory;
        }

        /** Load the program and not the installation */
        private void anotherRun() {
            try {
                if (file == null) {
                    throw new RuntimeException("Program file is null");
                }

                // The return value is ignored because the result lives in programLoaded. Every
                // exception from the load is caught here, so loadProgramProcess only sees an
                // ErrorMessageException raised by the pre-load notification.
                loadProgram(file);
            } catch (Exception e) {
                Log.error("Failed to load program: " + file.getName(), e);
            }
        }

        /**
         * Loads the installation named in the program file, if installations are to be loaded.
         * A relative installation path stored in the program is preferred when that installation
         * exists next to the program; otherwise the stored installation name is used.
         */
        private FileManagementProgramComponent.InstallationLoadedResult tryLoadInstallation() {

            // Returns null when reading fails, when installations are not wanted, or when the file
            // has no installation data. run treats null as "not failed", so the program still
            // loads with the current installation.
            InstallationNameStrategy.Data installationFileData = null;
            try {
                installationFileData = readInstallationFileData(file);
            } catch (Exception e) {
                com.ur.util.logging.Log.error("Program failed to load unexpectedly", e);
                dialogCreator.showErrorDialog(
                        LanguagePack.getErrorMessages().cannotLoadProgram(file.getName()),
                        new OkDialogListener());
                // readInstallationFileData already handles IOException, so this path covers other
                // exceptions. It shows a dialog and returns null.
                return null;
            }

            LogTime.startLog("Load installation");
            FileManagementProgramComponent.InstallationLoadedResult result = null;
            if (withDefaultInstallation && installationFileData != null) {
                // A fresh root node is created only to reach a FileManagementProgramComponent for
                // the load call; the node is not kept.
                ProgramRootNode node = entityFactory.createProgramRootNode();
                String installationRelativePath = installationFileData.getRelativePath();
                FileManagementProgramComponent fileManagement = node.getComponent(FileManagementProgramComponent.class);

                // Example: program /programs/cell/pick.urp with relative path ../shared/cell is
                // checked as /programs/cell/../shared/cell.installation. If that exists, the
                // joined path goes through unrelativizePathWithProgramsDir and is split into
                // parent and name for loading. Otherwise the stored name is looked up in the
                // program's own directory.
                if (!StringUtils.isNullOrEmpty(installationRelativePath)
                    && new File(file.getParentFile().getPath(), installationRelativePath + ".installation").exists()) {
                    File installationFile = new File(
                            URFileUtils.unrelativizePathWithProgramsDir(
                                    file.getParentFile().getPath()
                                        + File.separator
                                        + installationRelativePath));
                    result = fileManagement.loadRobotInstallationForProgram(
                            installationFile.getParent(), installationFile.getName());
                } else {
                    result =
                            fileManagement.loadRobotInstallationForProgram(
                                    file.getParentFile().getPath(), installationFileData.getName());
                }
            }

            LogTime.stopLog("Load installation", 1000);
            return result;
        }

        /**
         * Notifies PreProgramLoad listeners with the file before any deserialization. A listener's
         * ErrorMessageException stops the load and goes through the throttled dialog.
         */
        private void loadProgramProcess() {
            try {
                EventNotificationService.notify(
                        PreProgramLoad.class,
                        (PreProgramLoad listener) -> listener.onPreProgramLoad(file),
                        false);
                anotherRun();
            } catch (ErrorMessageException e) {
                Log.error("Failed to load program during pre-load processing: " + file.getName(), e);
                showErrorDialogAndThrottle(e);
            }
        }

        /**
         * The latch is released when OK is clicked, so the wait ends at the dismissal or after 500
         * ms, whichever comes first. Interruption is logged and the flag is restored.
         * programLoaded is always reset, so run treats the attempt as failed.
         */
        private void showErrorDialogAndThrottle(ErrorMessageException e) {
            // Throttle repeated "Load Failed" dialogs by waiting briefly for this one to be dismissed.
            CountDownLatch latch = new CountDownLatch(1);
            OkDialogListener dialogListener = new CountDownLatchOKDialogListener(latch);
            dialogCreator.showErrorDialog(e.getErrorMessage(), dialogListener);
            try {
                latch.await(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                com.ur.util.logging.Log.error(ex.getMessage(), ex);
                Thread.currentThread().interrupt();
            }
            resetProgramLoaded();
        }

        @Override
        public void run() {

            try {

                if (file == null) {
                    Log.error("Loading Task Runner : Program file is null");
                    return;
                }

                // The old program's names are removed before the new program registers its own. If
                // loading fails, reRegisterOldProgram puts them back.
                resetProgramLoaded();
                deregisterOldProgram();

                // Captured before tryLoadInstallation can replace it, so a failed load can restore
                // it.
                Installation installationBeforeLoad = robotInstallationSite.getInstallation();

                // A failure to load the installation is a program - load failure. So note this.
                FileManagementProgramComponent.InstallationLoadedResult result = tryLoadInstallation();
                if (result != FileManagementProgramComponent.InstallationLoadedResult.INSTALLATION_LOAD_FAILED) {
                    // Try load program only if installation loading succeeds.
                    loadProgramProcess();
                }

                if (programLoaded == null) {
                    // If the program fails to load, reregister the prior installation.
                    reRegisterOldProgram();
                    // The prior installation is reloaded from the directory and file name in its
                    // persistence metadata.
                    PersistanceMetaData persistanceMetaData =
                            installationBeforeLoad.getMetaData(PersistanceMetaData.class);
                    programInstallationHandler.loadRobotInstallationForProgram(
                            persistanceMetaData.directory(), persistanceMetaData.fileName());
                    return;
                }
                if (result == FileManagementProgramComponent.InstallationLoadedResult.INSTALLATION_LOAD_FAILED) {
                    return;
                }

                LogTime.startLog("Load sub-programs");
                loadSubProgramFiles();
                LogTime.stopLog("Load sub-programs", 2000);
                // The dashboard receives the program only after its sub-program and script files
                // are loaded. Until then DashBoard.getProgram still returns the old program, which
                // the failure path relies on.
                DashBoard.setProgram(programLoaded);

                LogTime.startLog("Convert program - kinematics");
                // Only the load variant that converts kinematics has this flag set.
                if (withKinematic) {
                    KinematicConversion.convertProgram(programLoaded);
                }
                LogTime.stopLog("Convert program - kinematics", 250);

                LogTime.startLog("Post load program");
                // Resolves names against the installation, and resolves user variable name clashes
                // only when the flag is set.
                ResolveNameOnInstallationOrProgramLoad.postLoadProgram(
                        programLoaded, withUserVariableNameClashResolution);

                // Wait until tree expansion is complete
                Waiting.until(TreePanel::isTreeExpansionDone, 1, TimeUnit.MINUTES);

                LogTime.stopLog("Post load program", 250);

                // The program is reported as changed, so it counts as needing a save, when its
                // installation was swapped in for it or when it has an UpgradeWaypointsComponent.
                // saveProgramService is null when no constructor injection happened, and the call
                // is then skipped.
                if (result
                        == FileManagementProgramComponent.InstallationLoadedResult
                                .INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM) {
                    if (saveProgramService != null) {
                        saveProgramService.programChanged();
                    }
                } else {
                    if (programLoaded.getComponent(UpgradeWaypointsComponent.class) != null
                        && saveProgramService != null) {
                        saveProgramService.programChanged();
                    }
                }

                // The final step: listeners receive the new program only after every earlier step
                // has completed.
                EventNotificationService.notify(
                        ProgramEventListener.class,
                        ProgramEventType.notificationStrategy(
                                ProgramEventType.POST_POST_NEW_PROGRAM, programLoaded),
                        false);
            } catch (ErrorMessageException e) {
                // Shows the message and leaves programLoaded as it stands.
                dialogCreator.showErrorDialog(e.getErrorMessage(), new OkDialogListener());
            }
        }

        /**
         * Undoes deregisterOldProgram in the same order, entities first and then references.
         */
        private void reRegisterOldProgram() {
            LogTime.startLog("ReRegister program and variables");
            reRegisterCurrentProgramEntitiesAndVariables();
            reRegisterCurrentProgramReferences();
            LogTime.stopLog("ReRegister program and variables", 250);
        }

        private void deregisterOldProgram() {
            LogTime.startLog("deregister program");
            deregisterCurrentProgramEntitiesAndVariables();
            deregisterCurrentProgramReferences();
            LogTime.stopLog("deregister program", 250);
        }

        /**
         * Removes the named entities in the current dashboard program's subtree when there is one.
         * It then removes every ProgramVariable still registered with the naming service,
         * including variables outside that subtree.
         */
        private void deregisterCurrentProgramEntitiesAndVariables() {
            ProgramRootNode node = DashBoard.getProgram();

            if (node != null) {
                namingService.deregisterNamedEntities(
                        node.getProgramEntitiesInSubtree(new NamedEntityCollection()));
            }

            Collection<NamedEntity> filteredCollection =
                    namingService.getAllEntities().getFilteredCollection();
            for (NamedEntity namedEntity : filteredCollection) {
                if (namedEntity instanceof ProgramVariable) {
                    namingService.deregisterNamedEntity(namedEntity);
                }
            }
        }

        /**
         * PRE_NEW_PROGRAM tells listeners to drop their references to the current program;
         * LOAD_PROGRAM_FAILED is its counterpart.
         */
        private void deregisterCurrentProgramReferences() {
            EventNotificationService.notify(
                    ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_PROGRAM));
        }

        /**
         * Collects the entities of the still-current dashboard program and registers them. It also
         * registers each ProgramVariable among them individually. With no dashboard program, an
         * empty collection is registered.
         */
        private void reRegisterCurrentProgramEntitiesAndVariables() {

            LogTime.startLog("Re-register current program entities and variables");

            NamedEntityCollection collection = new NamedEntityCollection();
            if (DashBoard.getProgram() != null) {
                DashBoard.getProgram().getProgramEntitiesInSubtree(collection);
            }
            namingService.registerNamedEntities(collection);

            ProgramVariable pv;
            Collection<NamedEntity> filteredCollection = collection.getFilteredCollection();
            for (NamedEntity namedEntity : filteredCollection) {
                if (!(namedEntity instanceof ProgramVariable)) {
                    continue;
                }
                pv = (ProgramVariable) namedEntity;
                namingService.registerNamedEntity(pv);
            }

            LogTime.stopLog("Re-register current program entities and variables", 250);
        }

        /**
         * Tells listeners the load failed so they can restore references to the program still on
         * the dashboard.
         */
        private void reRegisterCurrentProgramReferences() {
            EventNotificationService.notify(
                    ProgramEventListener.class,
                    ProgramEventType.notificationStrategy(ProgramEventType.LOAD_PROGRAM_FAILED));
        }
    }

    /**
     * An OK listener that releases the latch, ending the wait in showErrorDialogAndThrottle early.
     */
    private static final class CountDownLatchOKDialogListener extends OkDialogListener {

        private final CountDownLatch latch;

        public CountDownLatchOKDialogListener(CountDownLatch latch) {
            this.latch = latch;
        }

        /**
         * Called when the OK button is clicked.
         */
        @Override
        public void onOkClicked() {
            latch.countDown();
        }
    }
}
