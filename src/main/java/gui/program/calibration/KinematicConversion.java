/*
 * Static entry point that lets non-injected code reach the kinematic conversion model and the
 * latest kinematics from the calibration recipe. Both static fields are filled only by the
 * injected static setters, so injection must happen before convertProgram or attachKinematics is
 * called, or they fail on a null field.
 */
package gui.program.calibration;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import gui.program.ProgramRootNode;

import javax.inject.Inject;

public class KinematicConversion
{

   private static KinematicConversionModel kinematicConversionModel;

   private static Recipe<KinematicsCalibration> calibrationRecipe;

   @Inject
   public static void setKinematicConversionModel(KinematicConversionModel kinematicConversionModel)
   {
      KinematicConversion.kinematicConversionModel = kinematicConversionModel;
   }

   @Inject
   public static void setCalibrationRecipe(@Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe)
   {
      KinematicConversion.calibrationRecipe = calibrationRecipe;
   }

   /**
    * The result is whatever the injected model's convertProgram returns.
    */
   public static boolean convertProgram(ProgramRootNode program)
   {
      return KinematicConversion.kinematicConversionModel.convertProgram(program);
   }

   public static void attachKinematics(ProgramRootNode program)
   {
      KinematicsCalibration kinematics = program.getComponent(KinematicDataComponent.class).getKinematics();
      // A program with no stored kinematics gets the recipe's latest value, which is marked
      // invalid. A program that already had kinematics has them marked valid.
      if (kinematics == null)
      {
         kinematics = calibrationRecipe.lastProvider().get();
         program.getComponent(KinematicDataComponent.class).setKinematics(kinematics);
         if (kinematics != null)
         {
            kinematics.setValidKinematics(false);
         }
      }
      else
      {
         kinematics.setValidKinematics(true);
      }
   }
}
