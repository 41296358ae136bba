/*
 * Creates kinematic calibrations (from files and from the controller's configuration data).
 */
package com.ur.polyscope.robot.configuration.kinematics;

import com.ur.view.constants.dev.CalibrationStatus;

public class KinematicsFactory {

    /**
     * Passes every argument through to the constructor unchanged, so the calibration shares the
     * given arrays and starts with valid kinematics.
     */
    public KinematicsCalibration createKinematicsCalibration(double[] deltaTheta, double[] a, double[] d, double[] alpha,
                                                             int[] jointChecksum, CalibrationStatus status, boolean validChecksum) {
        return new KinematicsCalibration(deltaTheta, a, d, alpha, jointChecksum, status, validChecksum);
    }
}
