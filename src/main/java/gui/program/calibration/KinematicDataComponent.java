/*
 * Program component holding the kinematics calibration stored with a program, plus a flag for
 * disabling kinematics conversion. The injected constructor seeds it with the recipe's latest
 * value at construction time. The other constructor takes an explicit value, which may be null.
 */
package gui.program.calibration;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import javax.inject.Inject;

public class KinematicDataComponent implements ProgramComponent
{

   private KinematicsCalibration kinematics;

   private boolean disableKinematicsConversion = false;

   @Inject
   public KinematicDataComponent(@Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe)
   {
      // The recipe is read once here, so later recipe values reach the component only through
      // setKinematics.
      this(calibrationRecipe.lastProvider().get());
   }

   public KinematicDataComponent(KinematicsCalibration kinematics)
   {
      this.kinematics = kinematics;
   }

   @Override
   public Class<? extends ProgramComponent> getType()
   {
      // Returning this class lets callers look the component up with
      // getComponent(KinematicDataComponent.class).
      return KinematicDataComponent.class;
   }

   public KinematicsCalibration getKinematics()
   {
      return kinematics;
   }

   // Woven by the undo/redo aspect.
   @ProgramNodeChange
   public void setKinematics(KinematicsCalibration kinematics)
   {
      this.kinematics = kinematics;
   }

   public boolean isDisableKinematicsConversion()
   {
      return disableKinematicsConversion;
   }

   public void setDisableKinematicsConversion(boolean disableKinematicsConversion)
   {
      this.disableKinematicsConversion = disableKinematicsConversion;
   }
}
