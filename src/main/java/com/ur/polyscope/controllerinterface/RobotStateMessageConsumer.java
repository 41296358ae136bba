/*
 * Reads ROBOT_STATE packages into the robot state that the link keeps, then tells the
 * RobotStateListeners and feeds the streamed models. Layout (big-endian): long timestamp; bytes
 * robot mode, safety mode and the six joint modes (ids); booleans real, power on, program running,
 * program paused, security stopped, teach button pressed, tool communication enabled; double
 * speed fraction; six doubles each for the actual joints, the target joints, the tool pose, the
 * TCP offset and the force mode frame; two bytes of analog input ranges; longs of digital input
 * and output bits (RobotState tells their order); four doubles of analog inputs and two of analog
 * outputs; the program name as modified UTF-8 (DataOutput.writeUTF).
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.dev.JointMode;
import com.ur.view.constants.dev.SafetyMode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class RobotStateMessageConsumer implements MessageConsumer {

    private final RobotStateSources.RobotStateSource robotStateSource;
    private final RobotStateSources.ArmSource armSource;
    private final RobotStateSources.RobotModeSource robotModeSource;
    private final RobotStateSources.MasterboardSource masterboardSource;
    private final RobotStateSources.AdditionalInfoSource additionalInfoSource;
    private final RobotStateSources.ToolCommInfoSource toolCommInfoSource;
    private RobotState robotState = RobotState.getLatestRobotState();

    @Inject
    RobotStateMessageConsumer(RobotStateSources.RobotStateSource robotStateSource, RobotStateSources.ArmSource armSource,
                              RobotStateSources.RobotModeSource robotModeSource, RobotStateSources.MasterboardSource masterboardSource,
                              RobotStateSources.AdditionalInfoSource additionalInfoSource,
                              RobotStateSources.ToolCommInfoSource toolCommInfoSource) {
        this.robotStateSource = robotStateSource;
        this.armSource = armSource;
        this.robotModeSource = robotModeSource;
        this.masterboardSource = masterboardSource;
        this.additionalInfoSource = additionalInfoSource;
        this.toolCommInfoSource = toolCommInfoSource;
    }

    @Override
    public MessageType getPackageType() {
        return MessageType.ROBOT_STATE;
    }

    @Override
    public void initialize(RobotState robotStateToEditHere) {
        this.robotState = robotStateToEditHere;
    }

    @Override
    public int consume(DataInput in, int messageLength) throws IOException {
        RobotState state = robotState;
        boolean toolCommEnabled;
        synchronized (state) {
            state.timestamp = in.readLong();
            state.robotMode = com.ur.view.constants.dev.RobotMode.byId(in.readByte());
            state.masterSafetyState = SafetyMode.byId(in.readByte());
            for (int i = 0; i < state.jointMode.length; i++) {
                state.jointMode[i] = JointMode.byId(in.readByte());
            }
            state.real = in.readBoolean();
            state.robotPowerOn = in.readBoolean();
            state.programRunning = in.readBoolean();
            state.programPaused = in.readBoolean();
            state.securityStopped = in.readBoolean();
            in.readBoolean(); // teach button pressed: the controller runs free drive itself
            toolCommEnabled = in.readBoolean();
            state.toolCommEnabled = toolCommEnabled;
            state.speedFraction = in.readDouble();
            state.jointPosition = new JointPositionVector(readDoubles(in));
            state.targetJointPosition = new JointPositionVector(readDoubles(in));
            state.tool = new Pose6d(readDoubles(in));
            state.tcpOffset = new Pose6d(readDoubles(in));
            state.force_mode_frame = new Pose6d(readDoubles(in));
            in.readFully(state.analogInputRange);
            state.digitalInputBits = in.readLong();
            state.digitalOutputBits = in.readLong();
            for (int i = 0; i < state.analogInputs.length; i++) {
                state.analogInputs[i] = in.readDouble();
            }
            for (int i = 0; i < state.analogOutputs.length; i++) {
                state.analogOutputs[i] = in.readDouble();
            }
            state.setCurrentProgramName(in.readUTF());
            state.hasReceivedPositionData = true;
        }
        RobotState.setLatestRobotState(state);
        EventNotificationService.notify(RobotStateListener.class, listener -> listener.updateRobotState(state));
        robotStateSource.emit(state.clone());
        armSource.emit(new Arm(state.robotPowerOn, state.jointPosition.clone(), state.tool.clone()));
        robotModeSource.emit(new RobotMode(state.robotMode, state.masterSafetyState));
        masterboardSource.emit(new Masterboard(state.analogInputRange.clone()));
        additionalInfoSource.emit(new AdditionalInfo());
        toolCommInfoSource.emit(new ToolCommInfo(toolCommEnabled));
        return messageLength;
    }

    private static double[] readDoubles(DataInput in) throws IOException {
        double[] result = new double[JointPositionVector.JOINT_COUNT];
        for (int i = 0; i < result.length; i++) {
            result[i] = in.readDouble();
        }
        return result;
    }
}
