/*
 * Installation component holding whether safe home is enabled and its joint position, both
 * starting from the defaults below; each setter carries @InstallationChangedEvent.
 */
package com.ur.view.polyscope.persistence.installation.safehome;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.installation.InstallationChangedEvent;
import com.ur.polyscope.installation.InstallationComponent;

/**
 * @formatter:off
 */
public class SafeHomeSettings implements InstallationComponent {
   
   static final String DEFAULT_NAME = "Safe Home";
   static final boolean DEFAULT_ENABLED = true;
   /**
    * Six joint angles in radians, from base to wrist_3: shoulder and wrist_1 at -π/2 (about
    * -1.5708), the others at 0.
    */
   static final double[] DEFAULT_POSITION = { 
      0,                //   1. safe_home_point.q.base    [rad]
      -Math.PI/2,       //   2. safe_home_point.q.shoulder[rad]
      0.0,              //   3. safe_home_point.q.elbow   [rad]
      -Math.PI/2,       //   4. safe_home_point.q.wrist_1 [rad] 
      0.0,              //   5. safe_home_point.q.wrist_2 [rad]  
      0.0               //   6. safe_home_point.q.wrist_3 [rad]
   };
   
   private boolean enabled = DEFAULT_ENABLED;
   private JointPositionVector position = new JointPositionVector(DEFAULT_POSITION);
   
   public boolean isEnabled() {
      return enabled;
   }
   
   @InstallationChangedEvent
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
   
   public JointPositionVector getPosition() {
      return position;
   }
   
   @InstallationChangedEvent
   public void setPosition(JointPositionVector position) {
      // Stores the vector reference as given; getPosition returns that same object.
      this.position = position;
   }
   
   @Override
   public Class<?> getType() {
      return SafeHomeSettings.class;
   }

}
