/*
 * Wraps control of the robot program: the generated script goes through the injected controller
 * interface, while stop, pause, resume, step, joint stop and brake release go through static
 * socket sender calls. Each status query reads the latest robot state snapshot when it is called,
 * so answers reflect whatever state was last received. Nothing is cached here.
 */
package com.ur.view.program;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.util.logging.Log;
import com.ur.view.hmc.ControllerSocketSender;

import javax.inject.Inject;

public class ProgramExecutor {

   private RobotDeviceService robotDeviceService;
   private ControllerInterface controllerInterface;

   @Inject
   private ProgramExecutor(RobotDeviceService robotDeviceService, ControllerInterface controllerInterface) {
      this.robotDeviceService = robotDeviceService;
      this.controllerInterface = controllerInterface;
   }

   public void stopJoint() {
      ControllerSocketSender.sendStopJoint(1.5);
   }

   public boolean canExecute() {
      return controllerInterface.isConnected();
   }

   /**
    * Marks a user program as being on the robot before the script is generated and sent. If either
    * step throws, the flag is cleared and false is returned. A plain false from runScript leaves
    * the flag set.
    */
   public boolean acceptScript(ScriptWriter writer) {
      try {
         controllerInterface.setUserProgramOnRobot(true);
         return controllerInterface.runScript(writer.generateScript());
      } catch (Exception e) {
         Log.error("Could not send program code: ", e);
         controllerInterface.setUserProgramOnRobot(false);
      }
      return false;
   }

   public boolean stopProgram() {
      return ControllerSocketSender.sendStopProgram();
   }

   public boolean pauseProgram() {
      return ControllerSocketSender.sendPauseProgram();
   }

   public boolean resumeProgram() {
      return ControllerSocketSender.sendResumeProgram();
   }

   /**
    * Acts only on a simulated robot that is security stopped. A real robot never gets its brakes
    * released through this path.
    */
   public void releaseBreaksOnSecurityStopWhenSimulating() {
      RobotState latestRobotState = RobotState.getLatestRobotState();
      if (robotDeviceService.isSimulated() && latestRobotState.securityStopped) {
         ControllerSocketSender.sendReleaseBrakes();
      }
   }

   public boolean isProgramRunning() {
      return RobotState.getLatestRobotState().programRunning;
   }

   /**
    * The match ignores case, so "Inkognito" and "INKOGNITO" also count.
    */
   public boolean isInkognito() {
      return "inkognito".equalsIgnoreCase(RobotState.getLatestRobotState().getCurrentProgramName());
   }

   public boolean isRealRobot() {
      RobotState latestRobotState = RobotState.getLatestRobotState();
      return latestRobotState.real;
   }

   /**
    * A step is a step command followed by a resume. Resume is sent only if the step command
    * succeeded, and the first false is returned.
    */
   public boolean stepProgram() {
      boolean result = ControllerSocketSender.sendStep();
      if (result) {
         result = ControllerSocketSender.sendResumeProgram();
      }
      return result;
   }

   /**
    * Returns true only when a defined start position is given, the device is real, and the latest
    * joint position is not epsilonEquals to it. An undefined position or a simulated robot always
    * yields false.
    */
   public boolean mustMoveToLocationOnRealRobot(JointPositionVector startPosition, double epsilon) {
      if(!startPosition.isUndefined() && robotDeviceService.isReal()) {
         if(!isAtLocation(startPosition, epsilon)) {
            return true;
         }
      }
      return false;
   }

   private boolean isAtLocation(JointPositionVector startPosition, double epsilon) {
      return RobotState.getLatestRobotState().jointPosition.epsilonEquals(startPosition, epsilon);
   }
}
