/*
 * Singleton model that decides whether a program's stored kinematics differ from the robot's
 * current kinematics, and on a checksum difference recomputes fixed waypoints and offers program
 * correction. It acts only in calibration program mode. The current kinematics come from the base
 * class's mostRecentKinematics, which is fed by the recipe's last provider.
 */
package gui.program.calibration;

import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.move.InverseKinematicProviderExt;
import com.ur.swing.taskprogress.TaskMonitor;
import com.ur.view.polyscope.program.ProgramCorrectionService;

import gui.installation.services.LookupServiceFacade;
import gui.polyscope.CalibrationModeService;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class KinematicConversionModelImpl extends KinematicConversionModel
{
   private final InverseKinematicProviderExt inverseKinematicProviderExt;

   @Inject
   public KinematicConversionModelImpl(CalibrationModeService calibrationModeService, TaskMonitor taskMonitor,
         Provider<ProgramCorrectionService> programCorrectionServiceProvider, @Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe,
         InverseKinematicProviderExt inverseKinematicProviderExt, TextResource textResource)
   {
      // The recipe's last provider becomes the base class's source of controller kinematics.
      super(calibrationModeService, taskMonitor, programCorrectionServiceProvider, calibrationRecipe.lastProvider(), textResource);
      this.inverseKinematicProviderExt = inverseKinematicProviderExt;
   }

   /**
    * @return True if the program's kinematics differ from the most recent kinematics.
    */
   @Override
   public boolean convertProgram(ProgramRootNode currentProgram)
   {
      if (LookupServiceFacade.get(ProgramModeHolder.class).getMode() != ProgramModeHolder.ProgramMode.Calibration)
      {
         return false; // Only convert programs in calibration mode
      }

      if (currentProgram == null)
      {
         return false;
      }

      KinematicsCalibration calibrationToUse = mostRecentKinematics();

      if (calibrationToUse == null || !calibrationToUse.isValidChecksum())
      {
         return false;
      }
      KinematicsCalibration currentKinematics = currentProgram.getComponent(KinematicDataComponent.class).getKinematics();
      if (currentKinematics == null || !currentKinematics.isValidChecksum())
      {
         // With nothing valid to compare against, the program simply adopts the current kinematics
         // and no conversion is reported.
         currentProgram.getComponent(KinematicDataComponent.class).setKinematics(calibrationToUse);
         return false;
      }
      // Conversion may be needed if checksum, delta-theta, or internal dh-params has changed.
      boolean checksumChanged = currentKinematics.checksumChanged(calibrationToUse);
      boolean valuationIsReasonable = checksumChanged;
      boolean deltaThetaChanged = currentKinematics.deltaThetaChanged(calibrationToUse);
      valuationIsReasonable = valuationIsReasonable || deltaThetaChanged;
      boolean dhParametersChanged = currentKinematics.changedDHParameters(calibrationToUse);
      valuationIsReasonable = valuationIsReasonable || dhParametersChanged;
      // Example: same checksum but changed delta-theta gets past this check, skips the correction
      // block below, and returns true.
      if (!valuationIsReasonable)
      {
         return false;
      }

      if (checksumChanged)
      {
         // Only a checksum change triggers waypoint recomputation and the correction dialog.
         ProgramCorrectionKinematicStrategyImpl programCorrectionKinematicStrategy = new ProgramCorrectionKinematicStrategyImpl(inverseKinematicProviderExt);
         // Prepare the program for correction using the program's current kinematics.
         programCorrectionKinematicStrategy.prepareProgramKinematicsCalibrationForCorrection(ProgramRootNode.get(currentProgram), currentKinematics);
         // The method returns true whether the user accepts or cancels the correction.
         tryToCorrectTheProgram(currentProgram, ProgramRootNodeLoad.programLoaded);
      }

      return true;
   }
}
