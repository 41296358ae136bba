/*
 * Maps a joint mode, given as an enum or an ordinal, to its display text from the text resource.
 */
package com.ur.view.polyscope;

import com.ur.i18n.TextResource;
import com.ur.view.constants.dev.JointMode;

public class JointModes
{
   public static String getString(TextResource text, int modeOrdinal)
   {

      // -1 stands for no controller and is handled here, since it is not passed to JointMode.byId.
      if (modeOrdinal == -1)
      {
         return text.noController();
      }
      else
      {
         return getString(text, JointMode.byId(modeOrdinal));
      }
   }

   public static String getString(TextResource text, JointMode mode)
   {
      switch (mode)
      {
      case NOT_RESPONDING:
         return text.jointNotRespondingMode();
      case IDLE:
         return text.jointIdleMode();
      case RUNNING:
         return text.jointRunningMode();
      case BACKDRIVE:
         return text.jointBackdriveMode();
      case POWER_OFF:
         return text.jointPowerOffMode();
      case FAULT:
         return text.jointFaultMode();
      case CALIBRATION:
         return text.jointCalibrationMode();
      case BOOTLOADER:
         return text.jointBootloaderMode();
      case BOOTING:
         return text.jointBootingMode();
      case MOTOR_INITIALISATION:
         return text.jointMotorInitialisationMode();
      case PART_D_CALIBRATION:
         // This mode shows a fixed string instead of a localized text.
         return "PART_D_CAL";
      case PART_D_CALIBRATION_ERROR:
         return text.jointPartDCalibrationErrorMode();
      default:
         break;
      }
      // Modes without a case get the unknown text followed by the enum name, for example the
      // unknown text plus " IDLE" if IDLE had no case; a null mode makes the switch throw
      // NullPointerException.
      return text.jointModeUnknown() + " " + mode;
   }
}
