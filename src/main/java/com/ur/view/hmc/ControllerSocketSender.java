package com.ur.view.hmc;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.view.constants.runtime.PolyscopeFaultType;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.vecmath.Vector3d;

/**
 * contains static methods sending commands through ControllerInterface
 *
 */
public final class ControllerSocketSender {

  private static final String INKOGNITO = "inkognito";
  private static final String END_PROGRAM = "end\n";
  private static ControllerInterface controllerInterface;
  private static List<StopRobotListener> stopRobotListeners = new ArrayList<StopRobotListener>();

  private ControllerSocketSender() {
  }

  /**
   * inject the controller interface
   *
   * @param controllerInterface the controller interface.
   */
  @Inject
  public static void setControllerInterface(ControllerInterface controllerInterface)
  {
    ControllerSocketSender.controllerInterface = controllerInterface;
  }

  /**
   * add stop robot listener
   *
   * @param listener
   */
  public static void addStopRobotListener(StopRobotListener listener)
  {
    stopRobotListeners.add(listener);
  }

  /**
   * send "stopj" command on socket
   *
   * @param value Joint acceleration of leading axis [rad/s^2].
   */
  public static void sendStopJoint(double value)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("def ").append(INKOGNITO).append("():\n");
    sb.append("  stopj(").append(value).append(")").append("\n");
    sb.append(END_PROGRAM);

    controllerInterface.runScript(sb.toString());
  }

  /**
   * send "zero joints" command on socket
   *
   * @param joints comma seperated string of joints
   */
  public static void sendZeroSpecificJoints(String joints)
  {
    controllerInterface.runScript("zero joints " + joints + "\n");
  }

  /**
   * send "set speed" command on socket
   */
  public static void sendSetSpeed(double speed)
  {
    controllerInterface.runScript("set speed " + speed + "\n");
  }

  /**
   * send "set speed_limit" command on socket
   */
  public static void sendSetSpeedLimit(double speedCap)
  {
    controllerInterface.runScript("set speed_limit " + speedCap + "\n");
  }

  /**
   * send "increase speed limit" command on socket
   */
  public static void sendIncreaseSpeedLimit()
  {
    controllerInterface.runScript("increase speed limit\n");
  }

  /**
   * send "set unlock protective stop" command on socket
   */
  public static void sendUnlockProtectiveStop()
  {
    controllerInterface.runScript("set unlock protective stop\n");
  }

  /**
   * send "set robotmode run" command on socket
   */
  public static void sendReleaseBrakes()
  {
    controllerInterface.runScript("set robotmode run\n");
  }

  /**
   * send "run program" command on socket
   */
  public static void sendRunProgram()
  {
    controllerInterface.runScript("run program\n");
  }

  /**
   * send "stop program" command on socket
   */
  public static boolean sendStopProgram()
  {
    boolean didWritBytes = controllerInterface.runScript("stop program\n");
    final List<StopRobotListener> copyList = new CopyOnWriteArrayList<StopRobotListener>(stopRobotListeners);
    for (StopRobotListener stopRobotListener : copyList) {
      stopRobotListener.stopProgramSent();
    }
    if (didWritBytes){
    	controllerInterface.setUserProgramOnRobot(false);
    }
    return(didWritBytes);
  }

  /**
   * send pause program command on socket
   *
   * @return true if transmitted on socket
   */
  public static boolean sendPauseProgram()
  {
    return controllerInterface.runScript("pause program\n");
  }

  /**
   * send resume program command on socket
   *
   * @return true if transmitted on socket
   */
  public static boolean sendResumeProgram()
  {
    return controllerInterface.runScript("resume program\n");
  }

  /**
   * send step command on socket
   *
   * @return true if transmitted on socket
   */
  public static boolean sendStep()
  {
    return controllerInterface.runScript("step\n");
  }

  /**
   * send "polyscope fault" command on socket
   *
   * @param type of fault
   */
  public static void sendPolyScopeFault(PolyscopeFaultType type)
  {
    controllerInterface.runScript("polyscope fault " + type.getId() + "\n");
  }

  /**
   * send "confirm user safety parameters" command on socket
   */
  public static void sendConfirmtionOfSafetySetup()
  {
    controllerInterface.runScript( "confirm user safety parameters\n"  );
  }

  /**
   * send "setTCPTransform" command on socket
   */
  public static void sendSetTCPTransform(ToolPosition pose)
  {
    sendSetTCPTransform(new Pose6d(pose.asArray()));
  }

  /**
   * send "setTCPTransform" command on socket
   */
  public static void sendSetTCPTransform(Pose6d pose)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("sec setTCPTransform():\n");
    sb.append("  set_tcp(").append(pose).append(")").append("\n");
    sb.append(END_PROGRAM);

    controllerInterface.runScript(sb.toString());
  }

  /**
   * send command directly
   * surrounds command with a sec p():..end
   * @param command
   */
  public static void sendAsSecondaryProgram(String command)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("sec p():\n");
    sb.append("  ").append(command).append("\n");
    sb.append(END_PROGRAM);

    controllerInterface.runScript(sb.toString());
  }

  /**
   * return command for setting gravity in controller
   * @param g gravity vector
   */
  private static String getSetGravityFunctionCall(Vector3d g){
    StringBuilder result=new StringBuilder();
    result.append("set_gravity([").append(g.x).append(", ").append(g.y).append(", ").append(g.z).append("])");
    return(result.toString());
  }
  /**
   * set gravity of robot; pauses a running program, then
   * runs set_gravity on robot as secondary program
   * @param g gravity vector
   */
  public static void sendSetGravity(Vector3d g){
    pauseProgramIfRunning();        
    sendAsSecondaryProgram(getSetGravityFunctionCall(g));    
  }

/**
 * return set_gravity call for the given vector
 * @param g gravity vector
 */    
 public static String set_gravity(Vector3d g){
   StringBuilder result=new StringBuilder();
   result.append("set_gravity([").append(g.x).append(", ").append(g.y).append(", ").append(g.z).append("])");
   return(result.toString());
 }

	/**
	 * send pause if a program is running
	 * 
	 */
	public static void pauseProgramIfRunning() {
		RobotState rs = RobotState.getLatestRobotState();
		if (rs.programRunning){
			ControllerSocketSender.sendPauseProgram();
		}
	}


  /**
   * send inkognito body (function) on socket
   *
   * @param body the body
   */
  public static void sendInkognito(String body)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("def ").append(INKOGNITO).append("():\n");
    createBody(body, sb);
    sb.append(END_PROGRAM);

    if(controllerInterface.isConnected()){
      controllerInterface.runScript(sb.toString());
    }
  }

  /**
   * prepare body
   *
   * @param moveCommand the move command
   * @param sb the sb
   */
  private static void createBody(String moveCommand, StringBuilder sb)
  {
    StringTokenizer stringTokenizer = new StringTokenizer(moveCommand, "\n");

    while (stringTokenizer.hasMoreTokens()) {
      sb.append("  ");
      sb.append(stringTokenizer.nextToken());
      sb.append("\n");
    }
  }

  /**
   * notified when "stop program" has been sent
   */
  public interface StopRobotListener extends EventListener
  {
    void stopProgramSent();
  }
}
