/*
 * Lists the motion modes with the integer ids written into motion_version_set; the sender skips
 * UNDEFINED (0).
 */
package com.ur.view.polyscope.persistence.installation.motionsettings;

public enum MotionVersion {
   UNDEFINED(0),
   CLASSIC(1),
   JERK_LIMITED(2);
   
   private final int version;

   private MotionVersion(int id) {
      this.version = id;
   }
   
   public int getId() {
      return version;
   }

}
