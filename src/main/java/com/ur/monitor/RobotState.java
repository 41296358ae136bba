/*
 * The robot's state as the controller last reported it. The controller link replaces the latest
 * state with each robot state package it reads; readers take it through getLatestRobotState.
 */
package com.ur.monitor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.view.constants.dev.JointMode;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

/**
 * Holds one snapshot of the robot's state in public fields, plus one static slot for the newest
 * snapshot. A writer fills a new instance and stores it with setLatestRobotState. Readers who need
 * the values to stay fixed can clone it, because the clone gets its own arrays, joint vectors and
 * poses.
 */
public class RobotState implements Cloneable {

    /**
     * Volatile, so a state stored by one thread is seen at once by reader threads. Until the first
     * store it holds a default state: mode NO_CONTROLLER, safety NORMAL and speed fraction 1.0.
     */
    private static volatile RobotState latestRobotState = new RobotState();

    public long timestamp;
    public RobotMode robotMode = RobotMode.NO_CONTROLLER;
    public SafetyMode masterSafetyState = SafetyMode.NORMAL;
    /**
     * Sized to the joint count, but its entries are null until they are set.
     */
    public JointMode[] jointMode = new JointMode[JointPositionVector.JOINT_COUNT];
    public boolean real;
    public boolean robotPowerOn;
    public boolean programRunning;
    public boolean programPaused;
    public boolean securityStopped;
    public boolean hasReceivedPositionData;
    public double speedFraction = 1.0;
    public JointPositionVector jointPosition = new JointPositionVector();
    public JointPositionVector targetJointPosition = new JointPositionVector();
    public Pose6d tool = new Pose6d();
    public Pose6d tcpOffset = new Pose6d();
    public Pose6d force_mode_frame = new Pose6d();
    public byte[] analogInputRange = new byte[2];
    public boolean toolCommEnabled;
    /** Bits 0-7 standard, 8-15 configurable and 16-17 tool digital inputs. */
    public long digitalInputBits;
    /** Bits 0-7 standard, 8-15 configurable and 16-17 tool digital outputs. */
    public long digitalOutputBits;
    /** Standard analog inputs 0 and 1, then tool analog inputs 0 and 1. */
    public double[] analogInputs = new double[4];
    public double[] analogOutputs = new double[2];
    private String currentProgramName = "";

    /**
     * Returns the stored instance itself, not a copy.
     */
    public static RobotState getLatestRobotState() {
        return latestRobotState;
    }

    public static void setLatestRobotState(RobotState robotState) {
        latestRobotState = robotState;
    }

    public String getCurrentProgramName() {
        return currentProgramName;
    }

    public void setCurrentProgramName(String currentProgramName) {
        this.currentProgramName = currentProgramName;
    }

    @Override
    public RobotState clone() {
        try {
            // super.clone copies primitive fields and references alike. Each array and each pose
            // or joint vector is then replaced by its own clone, so writing into the copy leaves
            // this state unchanged. The program name is a String and can stay shared.
            RobotState result = (RobotState) super.clone();
            result.jointMode = jointMode.clone();
            result.jointPosition = jointPosition.clone();
            result.targetJointPosition = targetJointPosition.clone();
            result.tool = tool.clone();
            result.tcpOffset = tcpOffset.clone();
            result.force_mode_frame = force_mode_frame.clone();
            result.analogInputRange = analogInputRange.clone();
            result.analogInputs = analogInputs.clone();
            result.analogOutputs = analogOutputs.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            // This cannot happen, since the class implements Cloneable. The wrap only satisfies
            // the checked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "RobotState[mode=" + robotMode + ", safety=" + masterSafetyState + ", running=" + programRunning
                + ", paused=" + programPaused + ", q=" + jointPosition + ", tool=" + tool + "]";
    }
}
