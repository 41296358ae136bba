/*
 * Reads KINEMATICS_INFO packages, the kinematic calibration of the arm, and feeds it as the
 * streamed KinematicsCalibration. Layout (big-endian): six doubles each of delta theta, a, d and
 * alpha; six ints of joint checksums; a byte of the calibration status id; a boolean whether the
 * checksums are valid.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsFactory;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.dev.CalibrationStatus;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class KinematicsInfoMessageConsumer implements MessageConsumer {

    private static final int JOINTS = 6;

    private final RobotStateSources.KinematicsCalibrationSource calibrationSource;

    @Inject
    KinematicsInfoMessageConsumer(RobotStateSources.KinematicsCalibrationSource calibrationSource) {
        this.calibrationSource = calibrationSource;
    }

    @Override
    public MessageType getPackageType() {
        return MessageType.KINEMATICS_INFO;
    }

    @Override
    public void initialize(RobotState robotStateToEditHere) {
    }

    @Override
    public int consume(DataInput in, int messageLength) throws IOException {
        double[] deltaTheta = readDoubles(in);
        double[] a = readDoubles(in);
        double[] d = readDoubles(in);
        double[] alpha = readDoubles(in);
        int[] checksums = new int[JOINTS];
        for (int i = 0; i < JOINTS; i++) {
            checksums[i] = in.readInt();
        }
        CalibrationStatus status = CalibrationStatus.byId(in.readByte());
        boolean validChecksum = in.readBoolean();
        calibrationSource.emit(new KinematicsFactory().createKinematicsCalibration(deltaTheta, a, d, alpha, checksums, status, validChecksum));
        return messageLength;
    }

    private static double[] readDoubles(DataInput in) throws IOException {
        double[] result = new double[JOINTS];
        for (int i = 0; i < JOINTS; i++) {
            result[i] = in.readDouble();
        }
        return result;
    }
}
