/*
 * Turns a MotionVersion into a small controller script and runs it through ControllerInterface;
 * setMotionVersion returns early for UNDEFINED, so an unset version sends nothing.
 */
package com.ur.view.polyscope.persistence.installation.motionsettings;

import com.ur.polyscope.controllerinterface.ControllerInterface;

import java.text.MessageFormat;

import javax.inject.Inject;

public class MotionSettingsSendToController {

   private static final String SET_MOTION_VERSION ="motion_version_set({0})";  
   private static final String SET_MOTION_VERSION_MF = 
      "sec setMotionVersion():\n" +
         " {0}\n" +
         "end\n";

   private final ControllerInterface controllerInterface;

   @Inject
   public MotionSettingsSendToController(ControllerInterface controllerInterface) {
      this.controllerInterface = controllerInterface;
   }

   public void setMotionVersion(MotionSettingsConfiguration motionSettings) {
      MotionVersion motionVersion = motionSettings.getMotionVersion();
      if(motionVersion == MotionVersion.UNDEFINED ) {
         return;
      }
      sendToController(motionVersion);
   }
   
   private void sendToController(MotionVersion motionVersion) {
      // For JERK_LIMITED the script is a sec block named setMotionVersion whose body is
      // motion_version_set(2).
      String scriptToRun = MessageFormat.format(SET_MOTION_VERSION_MF, getMotionVersionScript(motionVersion));
      controllerInterface.runScript(scriptToRun);
   }

   /**
    * Returns only the bare call without the sec wrapper, e.g. motion_version_set(1) for CLASSIC.
    */
   public static String getMotionVersionScript(MotionVersion motionVersion) {
      return MessageFormat.format(SET_MOTION_VERSION, motionVersion.getId());
   }

}
