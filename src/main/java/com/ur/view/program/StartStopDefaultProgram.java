/*
 * Callbacks for the start and stop buttons of the default program.
 */
package com.ur.view.program;

public interface StartStopDefaultProgram {

   /**
    * Attempt to start the default program.
    */
   void startButtonPushed();

   /**
    * Attempt to stop the default program.
    */
   void stopButtonPushed();

}
