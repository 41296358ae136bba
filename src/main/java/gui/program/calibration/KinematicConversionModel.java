/*
 * Base for bringing a program in line with the robot's current kinematics. Subclasses implement
 * convertProgram and rely on two helpers. mostRecentKinematics reads the controller's kinematics
 * and caches a clone when the reading is usable. tryToCorrectTheProgram asks the user to confirm
 * and then runs the program correction service. The cached kinematics field is state shared across
 * calls: each accepted reading is compared against the previous one to warn that the robot's
 * kinematics changed.
 */
package gui.program.calibration;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.polyscope.program.ProgramCorrectionService;

import gui.installation.services.LookupServiceFacade;
import gui.polyscope.CalibrationModeService;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.tools.LegacyURDialogCreator;

import javax.inject.Provider;

public abstract class KinematicConversionModel
{
   private CalibrationModeService calibrationModeService;
   /**
    * Last accepted controller kinematics. It stays null until mostRecentKinematics first accepts a
    * reading, and it is kept unchanged whenever a later reading is rejected.
    */
   private KinematicsCalibration kinematics;
   protected TaskMonitor taskMonitor;
   private Provider<ProgramCorrectionService> programCorrectionServiceProvider;
   private Provider<KinematicsCalibration> kinematicsProvider;
   private TextResource textResource;

   public KinematicConversionModel(CalibrationModeService calibrationModeService, TaskMonitor taskMonitor,
         Provider<ProgramCorrectionService> programCorrectionServiceProvider, Provider<KinematicsCalibration> kinematicsProvider, TextResource textResource)
   {
      this.calibrationModeService = calibrationModeService;
      this.taskMonitor = taskMonitor;
      this.programCorrectionServiceProvider = programCorrectionServiceProvider;
      this.kinematicsProvider = kinematicsProvider;
      this.textResource = textResource;
   }

   public abstract boolean convertProgram(ProgramRootNode currentProgram);

   /**
    * A new confirmation message is built from textResource on each call, with confirm and cancel
    * actions.
    */
   public ConfirmationMessage confirmCorrectProgramWaypoints()
   {
      return new ConfirmationMessage(textResource.confirmCorrectProgramWaypointsTitle(), textResource.confirmCorrectProgramWaypointsExplanation(),
            textResource.confirmCorrectProgramWaypointsAction(), textResource.Cancel());
   }

   /**
    * @param current         Current program.
    * @param programLoaded   Loaded program passed on to the correction service.
    * @return                True if the program correction has been applied
    */
   protected boolean tryToCorrectTheProgram(ProgramRootNode current, ProgramRootNode programLoaded)
   {
      if (LookupServiceFacade.get(ProgramModeHolder.class).getMode() != ProgramModeHolder.ProgramMode.Calibration)
      {
         return false; // Only correct programs in calibration mode
      }

      // Applicability is decided by the correction service from the program's installation file
      // name, stored kinematics and robot identification. The service is fetched from its provider
      // on each use rather than held.
      if (!programCorrectionServiceProvider.get().isProgramCorrectionApplicable(current.getComponent(FileManagementProgramComponent.class).getInstallationFileName(),
            current.getComponent(KinematicDataComponent.class).getKinematics(),
            current.getComponent(ProgramMetaDataComponent.class).getRobotIdentification()))
      {
         return false;
      }

      // Blocks until the user answers. Any answer other than OK, such as cancel, leaves the
      // program untouched and returns false.
      DialogReturnValue applyProgramCorrection = LegacyURDialogCreator.confirmMessageDialog(confirmCorrectProgramWaypoints()); //Wait for user choice
      if (applyProgramCorrection == DialogReturnValue.OK)
      {
         return programCorrectionServiceProvider.get().applyProgramCorrection(current.getComponent(FileManagementProgramComponent.class).getInstallationFileName(),
               programLoaded);
      }

      return false;
   }

   /**
    * Returns the controller's kinematics only when they are non-null, valid, have a valid
    * checksum, and the robot mode is one of the four listed. Otherwise it returns the previously
    * cached value, which may be null.
    */
   protected KinematicsCalibration mostRecentKinematics()
   {
      RobotState robotState = RobotState.getLatestRobotState();

      KinematicsCalibration kinematicsFromController = kinematicsProvider.get();
      boolean robotOn = EqualsUtil
            .equalsOneOf(robotState.robotMode, RobotMode.POWER_ON, RobotMode.IDLE, RobotMode.BACKDRIVE, RobotMode.RUNNING);
      if (kinematicsFromController != null && kinematicsFromController.isValidKinematics() && kinematicsFromController.isValidChecksum() && robotOn)
      {
         // The changed-kinematics warning is only shown outside calibration mode.
         boolean showDialog = (calibrationModeService.getMode() != CalibrationModeService.CalibrationMode.CALIBRATION_MODE);
         // The warning needs an earlier cached value to compare against, so the first accepted
         // reading never shows it. After that it appears whenever a new reading's checksum differs
         // from the cached one while not in calibration mode.
         if ((kinematics != null) && kinematicsFromController.checksumChanged(kinematics) && (showDialog))
         {
            ErrorMessage errorMessage = new ErrorMessage(textResource.kinematicsHasChanged(), textResource.robotIsReplaced(), textResource.reloadProgramSuggestion());
            LegacyURDialogCreator.showErrorDialog(errorMessage);
         }
         // The clone, not the provider's object, becomes the value the next call compares against.
         kinematics = kinematicsFromController.clone();
      }
      return kinematics;
   }
}
