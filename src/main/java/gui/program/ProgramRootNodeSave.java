/*
 * Saves a program tree to disk. The save overloads all lead into the four-argument save, which
 * first writes robot identity and, when enabled, kinematics into the root node. It then saves or
 * relocates the installation on the calling thread, and runs the script file and actualSave in a
 * ParallelTask that it waits on. actualSave sets the program directory from the target file, fires
 * PRE_PROGRAM_SAVE, rotates backups, writes the .urp, then writes a .txt outline next to it.
 * Failures in actualSave are logged and shown in an error dialog rather than thrown, and
 * script-file write errors are only logged.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.lang.EqualsUtil;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.concept.operations.location.ConceptLocation;
import com.ur.polyscope.concept.operations.location.ConceptLocationFactory;
import com.ur.polyscope.concept.operations.location.Types;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.polyscope.viewfacade.safety.RobotInstallationPersistenceService;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.concurrent.Task;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;
import com.ur.view.Settings;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.program.calibration.KinematicDataComponent;
import gui.program.calibration.KinematicPersistenceStrategy;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.tools.LanguagePack;
import gui.tools.URFileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProgramRootNodeSave {
   private final EventManager eventManager;
   private final TaskMonitor taskMonitor;
   private final Builder builder;
   private final RobotInstallationLookupService installationLookupService;
   private final KinematicPersistenceStrategy kinematicPersistenceStrategy;
   /**
    * Provider from the recipe's lastProvider(); it is queried on each save, so the calibration
    * present at save time is stored.
    */
   private final Provider<KinematicsCalibration> calibrationProvider;
   private final ConceptLocationFactory conceptLocationFactory;
   private final RobotInstallationPersistenceService persistenceService;
   private final TextResource textResource;
   private final AggregateDialogCreator dialogCreator;

   @Inject
   public ProgramRootNodeSave(
      final TaskMonitor taskMonitor,
      EventManager eventManager,
      Builder builder,
      RobotInstallationLookupService installationLookupService,
      KinematicPersistenceStrategy kinematicPersistenceStrategy,
      @Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe,
      ConceptLocationFactory conceptLocationFactory,
      RobotInstallationPersistenceService persistenceService,
      ViewContext viewContext) {
      this.eventManager = eventManager;
      this.taskMonitor = taskMonitor;
      this.builder = builder;
      this.installationLookupService = installationLookupService;
      this.kinematicPersistenceStrategy = kinematicPersistenceStrategy;
      this.calibrationProvider = calibrationRecipe.lastProvider();
      this.conceptLocationFactory = conceptLocationFactory;
      this.persistenceService = persistenceService;
      // Text resource and dialog creator are taken from the view context once and reused for task
      // titles and error dialogs.
      textResource =  viewContext.getTextResource(TextResource.class);
      dialogCreator = viewContext.getDialogCreator();
   }

   /**
    * Same as the four-argument save with copyInstallation false.
    */
   public void save(final ProgramRootNode programRootNode, boolean saveInstallation, boolean sendEvent) {
      save(programRootNode, saveInstallation, sendEvent, false);
   }

   /**
    * Robot identification is always stamped, but kinematics only when the strategy asks for it.
    * copyInstallation wins over saveInstallation, and both run before the file task starts. An
    * undefined program still gets its .urp and .txt, just no .script. actualSave is called with
    * its event flag off, so POST_PROGRAM_SAVE fires at most once, here, and only when sendEvent is
    * true.
    */
   public void save(final ProgramRootNode programRootNode, boolean saveInstallation, boolean sendEvent, boolean copyInstallation) {
      programRootNode.getComponent(ProgramMetaDataComponent.class).setRobotIdentification(builder.get(RobotIdentification.class));
      if(kinematicPersistenceStrategy.updateKinematicsInfo()) {
         programRootNode.getComponent(KinematicDataComponent.class).setKinematics(this.calibrationProvider.get());
      }

      if(copyInstallation) {
         copyInstallation(programRootNode);
      } else if(saveInstallation) {
         actualSaveInstallation();
      }

      Task saveTask = new ParallelTask(textResource.inProgress()) {
         public void run() {
            if(!programRootNode.isUndefined()) {
               ProgramRootNodeSave.this.saveScriptFile(programRootNode);
            }

            ProgramRootNodeSave.this.actualSave(programRootNode, null, false);
         }
      };
      // Blocks the caller until the script, backup, .urp and .txt writes are done, so the event
      // below follows the finished save.
      taskMonitor.runAndWait(saveTask);
      if(sendEvent) {
         eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.POST_PROGRAM_SAVE));
      }

   }

   /**
    * Builds one location from the program's current name and directory and one from the target
    * file's name and parent directory, then leaves the decision to isExternalTo.
    */
   public boolean isSavingExternally(ProgramRootNode programRootNode, File urpFile) {
      ConceptLocation currentProgram = conceptLocationFactory.get(programRootNode.getName(), programRootNode.getComponent(FileManagementProgramComponent.class).getProgramDirectory(), Types.getProgram());
      ConceptLocation newProgram = conceptLocationFactory.get(urpFile.getName(), urpFile.getParentFile().getPath(), Types.getProgram());
      return newProgram.isExternalTo(currentProgram);
   }

   public void saveToFile(ProgramRootNode programRootNode, File destinationFile) {
      // Must run before setDirectoryAndExtractName below moves the program directory; otherwise
      // the current location would already equal the target.
      boolean shouldCopyInstallation = isSavingExternally(programRootNode, destinationFile);
      programRootNode.setName(programRootNode.getComponent(FileManagementProgramComponent.class).setDirectoryAndExtractName(destinationFile));
      save(programRootNode, true, true, shouldCopyInstallation);
   }

   /**
    * Points the installation's metadata at the program's directory, keeping its file name, and
    * records that directory on the program. It then persists the installation there, so the
    * installation lands beside the program.
    */
   private void copyInstallation(ProgramRootNode programRootNode) {
      FileManagementProgramComponent fileManagementProgramComponent = programRootNode.getComponent(FileManagementProgramComponent.class);
      String directory = fileManagementProgramComponent.getProgramDirectory();
      Installation installation = installationLookupService.getInstallation();
      PersistanceMetaData persistanceMetaData = new PersistanceMetaData(directory, installation.getMetaData(PersistanceMetaData.class).fileName());
      fileManagementProgramComponent.setInstallationDirectory(directory);
      installation.setMetaData(persistanceMetaData);
      persistenceService.save(installation);
   }

   private void actualSaveInstallation() {
      // Persists the installation at whatever location its metadata already holds.
      persistenceService.save(installationLookupService.getInstallation());
   }

   public boolean isInstallationBeingCopied(String directory) {
      // True when the given directory differs from the directory stored in the installation's
      // persistence metadata.
      return !EqualsUtil.equals(directory, installationLookupService.getInstallation().getMetaData(PersistanceMetaData.class).directory());
   }

   /**
    * No installation save and no event, but the script, backups, .urp and .txt are still written.
    */
   public void saveOnlyTheProgram(final ProgramRootNode programRootNode) {
      save(programRootNode, false, false);
   }

   /**
    * Writes only the compressed program to the given stream, with no backups, text file, directory
    * update or events.
    */
   public static void saveURPToStream(ProgramRootNode programRootNode, OutputStream os) throws IOException {
      URFileUtils.writeCompressedStream(os, programRootNode, getProgramPersistenceStrategy());
   }

   /**
    * Copies the installation's file name and directory into the program component before
    * generating code. It then writes <programDirectory>/<name>.script as UTF-8. IOException is
    * logged and swallowed, so the .urp save that follows still runs.
    */
   protected void saveScriptFile(ProgramRootNode programRootNode) {
      ScriptWriter writer = new ScriptWriter();
      PersistanceMetaData persistanceMetaData = installationLookupService.getInstallation().getMetaData(PersistanceMetaData.class);
      FileManagementProgramComponent fileManagementProgramComponent = programRootNode.getComponent(FileManagementProgramComponent.class);
      fileManagementProgramComponent.setInstallationFileName(persistanceMetaData.fileName());
      fileManagementProgramComponent.setInstallationDirectory(persistanceMetaData.directory());
      programRootNode.generateScriptCodeWithCurrentInstallation(writer);
      OutputStream stream = null;
      OutputStreamWriter utf8Writer = null;

      try {
         File file = new File(fileManagementProgramComponent.getProgramDirectory() + File.separator + programRootNode.getName() + ".script");
         stream = new FileOutputStream(file);
         utf8Writer = new OutputStreamWriter(stream, "UTF8");
         utf8Writer.write(writer.generateScript());
         Log.info("Saving file \"" + file.getPath() + "\"");
      } catch (IOException ex) {
         Log.error("Cannot write file ", ex);
      } finally {
         // The writer is closed first so its buffered encoder output is flushed; closing the
         // stream separately covers the case where the writer was never created.
         closeSilent(utf8Writer);
         closeSilent(stream);
      }

   }

   /**
    * Null-tolerant close that logs a close failure instead of throwing, so one failed close does
    * not skip the next.
    */
   private void closeSilent(Closeable closeable) {
      try {
         if(closeable != null) {
            closeable.close();
         }
      } catch (IOException e) {
         Log.error("Cannot close stream: ", e);
      }

   }

   private File getDefaultURPFile(ProgramRootNode programRootNode) {
      // For example, directory "/programs" and name "pick" give "/programs/pick.urp".
      return new File(programRootNode.getComponent(FileManagementProgramComponent.class).getProgramDirectory() + File.separator + programRootNode.getName() + ".urp");
   }

   public boolean isInstallationModified() {
      // Looked up on each call, so it reflects modifications made since this object was built.
      return this.builder.get(RobotInstallationSite.class).hasModifications();
   }

   public void save(final ProgramRootNode programRootNode) {
      // The installation is saved only when it has unsaved modifications; the post-save event is
      // always sent.
      save(programRootNode, isInstallationModified(), true);
   }

   private File getDefaultTextFile(File urpFile) {
      String urpPath = urpFile.getPath();
      // Only a trailing ".urp" is replaced, so "/p/pick.urp" becomes "/p/pick.txt" and a path
      // without that suffix comes back unchanged. Pattern.quote keeps the dot literal, and
      // quoteReplacement keeps the replacement literal.
      String txtPath = urpPath.replaceFirst(Pattern.quote(".urp") + "$", Matcher.quoteReplacement(".txt"));
      return new File(txtPath);
   }

   /**
    * Saves to the default .urp path and may fire POST_PROGRAM_SAVE.
    */
   public boolean actualSave(ProgramRootNode programRootNode) {
      return actualSave(programRootNode, null);
   }

   public boolean actualSave(ProgramRootNode programRootNode, File urpFile) {
      // Public entry that allows POST_PROGRAM_SAVE, unlike the call made from inside save's task.
      return actualSave(programRootNode, urpFile, true);
   }

   /**
    * The directory is set from the target file first, so backup names and the script path use the
    * target directory. Backup names come from the node name, not the file name. POST_PROGRAM_SAVE
    * fires only for the program shown on the dashboard. On any exception, hasBeenSaved stays as it
    * was, and the reported path is rebuilt from directory and node name.
    */
   private boolean actualSave(ProgramRootNode programRootNode, File urpFile, boolean firePostSaveEvent) {
      try {
         if(urpFile == null) {
            urpFile = getDefaultURPFile(programRootNode);
         }

         programRootNode.getComponent(FileManagementProgramComponent.class).setProgramDirectory(urpFile.getParent());
         eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.PRE_PROGRAM_SAVE));
         // Backups rotate before the .urp is overwritten, so the previous content survives as
         // .old0.
         performBackup(programRootNode, urpFile);
         actualSaveOnlyProgram(programRootNode, urpFile);
         generateDOCFile(programRootNode, urpFile);
         // Reached only after both the .urp and the .txt are written.
         programRootNode.setHasBeenSaved(true);
         if(firePostSaveEvent && DashBoard.getProgram().equals(programRootNode)) {
            eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.POST_PROGRAM_SAVE));
         }

         return true;
      } catch (Exception e) {
         String path = programRootNode.getComponent(FileManagementProgramComponent.class).getProgramDirectory() + File.separator + programRootNode.getName() + ".urp";
         Log.error("Could not save program file: \"" + path + "\"", e);
         this.dialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveProgram(path), null);
         return false;
      }
   }

   public void actualSaveOnlyProgram(ProgramRootNode programRootNode, File urpFile) throws IOException {
      // Writes only the .urp file, with no backups, text file or events.
      URFileUtils.writePossiblyCompressedFile(urpFile, programRootNode, getProgramPersistenceStrategy());
   }

   /**
    * Records the .urp as the program file, then walks the tree in preorder, one CRLF-terminated
    * line per node. While walking, it saves each sub-program that has a file and is set to stay
    * synchronized with disk. The .txt is written as UTF-8, and any IOException propagates to
    * actualSave.
    */
   private void generateDOCFile(ProgramRootNode programRootNode, File urpFile) throws IOException {
      programRootNode.getComponent(FileManagementProgramComponent.class).setProgramFile(urpFile);
      Log.info("Saved .urp file: \"" + urpFile.getAbsolutePath() + "\"");
      StringBuilder docString = new StringBuilder();
      Enumeration<?> e = programRootNode.preorderEnumeration();

      while(e.hasMoreElements()) {
         AbstractProgramNode node = (AbstractProgramNode)e.nextElement();
         // Each line is the indent AbstractProgramNode.indent gives for the node's level, a space,
         // then the node's text.
         docString.append(AbstractProgramNode.indent(node.getLevel()) + " " + node.toString() + "\r\n");
         if(node instanceof SubProgramNode) {
            SubProgramNode spn = (SubProgramNode)node;
            if(spn.getFile() != null && spn.isKeepSynchronizedWithDisk()) {
               spn.saveFile();
            }
         }
      }

      OutputStreamWriter writer = null;
      FileOutputStream os = null;

      try {
         File txtFile = getDefaultTextFile(urpFile);
         os = new FileOutputStream(txtFile);
         writer = new OutputStreamWriter(os, "UTF8");
         writer.write(docString.toString());
      } finally {
         closeSilent(writer);
         closeSilent(os);
      }

   }

   private static ProgramPersistenceStrategy getProgramPersistenceStrategy() {
      // Looked up on every call; static so the static stream writer can use it.
      return LookupServiceFacade.get(ProgramPersistenceStrategy.class);
   }

   private void performBackup(ProgramRootNode programRootNode, File urpFile) throws IOException {
      // Starts the rotation at depth 0 with the target .urp itself.
      backupFileNameRecursive(programRootNode, urpFile, 0);
   }

   // Rotates backups as <name>.old0 ... <name>.old9; the oldest backup is deleted.
   private boolean backupFileNameRecursive(ProgramRootNode programRootNode, File file, int recursiondepth) throws IOException {
      boolean success;
      // A missing file ends the chain: if pick.old3 does not exist, nothing from .old3 on is
      // touched and true is returned. When backups are suppressed, nothing is moved at all.
      if(file.exists() && !Settings.isSuppressBackup()) {
         // At depth d ≥ 1 the file is .old(d-1), so depth 10 reaches .old9, which is deleted to
         // make room.
         if(recursiondepth >= 10) {
            success = Files.deleteIfExists(file.toPath());
         } else {
            File newName = new File(programRootNode.getComponent(FileManagementProgramComponent.class).getProgramDirectory() + File.separator + programRootNode.getName() + ".old" + recursiondepth);
            // Moves the next slot out of the way first. For pick.urp with .old0 to .old9 present,
            // .old9 is deleted, .old8 is renamed to .old9, and so on down to .old0, which becomes
            // .old1.
            success = backupFileNameRecursive(programRootNode, newName, recursiondepth + 1);
            // A failed move deeper in the chain stops every shallower file from moving, so no
            // existing backup is overwritten.
            if(success) {
               if(recursiondepth == 0) {
                  // The .urp is copied, not renamed, so it stays in place until the write that
                  // follows replaces it.
                  FileUtils.copy(file, newName);
                  success = true;
               } else {
                  success = file.renameTo(newName);
               }
            }
         }
      } else {
         success = true;
      }

      return success;
   }
}
