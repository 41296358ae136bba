/*
 * The kinematic calibration of a robot arm: Denavit-Hartenberg parameters (a, d, alpha) with the
 * calibrated joint offsets (delta theta), the joint checksums that identify the arm, and whether
 * the calibration is valid. Gives the base-to-flange transform of a joint position.
 */
package com.ur.polyscope.robot.configuration.kinematics;

import com.ur.monitor.model.JointPositionVector;
import com.ur.view.constants.dev.CalibrationStatus;

import java.util.Arrays;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3d;

/**
 * Keeps the arrays it is given and hands them out as they are, so a caller that changes one
 * changes this calibration; clone gives an independent copy.
 */
public class KinematicsCalibration implements Cloneable {
    private double[] deltaTheta;
    private double[] a;
    private double[] d;
    private double[] alpha;
    private int[] jointChecksum;
    private CalibrationStatus status;
    private boolean validChecksum;
    /**
     * This is not a constructor argument: every new calibration starts valid until
     * setValidKinematics(false) is called.
     */
    private boolean validKinematics = true;

    public KinematicsCalibration(double[] deltaTheta, double[] a, double[] d, double[] alpha, int[] jointChecksum,
                                 CalibrationStatus status, boolean validChecksum) {
        this.deltaTheta = deltaTheta;
        this.a = a;
        this.d = d;
        this.alpha = alpha;
        this.jointChecksum = jointChecksum;
        this.status = status;
        this.validChecksum = validChecksum;
    }

    public double[] getDeltaTheta() {
        return deltaTheta;
    }

    public double[] getA() {
        return a;
    }

    public double[] getD() {
        return d;
    }

    public double[] getAlpha() {
        return alpha;
    }

    public int[] getJointChecksum() {
        return jointChecksum;
    }

    public CalibrationStatus getStatus() {
        return status;
    }

    public boolean isValidChecksum() {
        return validChecksum;
    }

    public boolean isValidKinematics() {
        return validKinematics;
    }

    public void setValidKinematics(boolean validKinematics) {
        this.validKinematics = validKinematics;
    }

    public boolean checksumChanged(KinematicsCalibration other) {
        // Arrays.equals compares element by element, so two separately built arrays with the same
        // checksums count as unchanged; two null arrays are equal too.
        return !Arrays.equals(jointChecksum, other.jointChecksum);
    }

    public boolean deltaThetaChanged(KinematicsCalibration other) {
        return !Arrays.equals(deltaTheta, other.deltaTheta);
    }

    /**
     * Compares a, d and alpha only; a change in deltaTheta alone returns false here and shows in
     * deltaThetaChanged.
     */
    public boolean changedDHParameters(KinematicsCalibration other) {
        return !Arrays.equals(a, other.a) || !Arrays.equals(d, other.d) || !Arrays.equals(alpha, other.alpha);
    }

    /**
     * The transform from the robot base to the tool flange at the given joint position.
     */
    public Transform3D getBaseToEnd(JointPositionVector jointPositions) {
        // Starts as the identity; each joint's link transform is multiplied on the right, in joint
        // order from the base to the flange.
        Transform3D result = new Transform3D();
        // The joint count is a.length; deltaTheta, d, alpha and the joint position vector need at
        // least that many entries.
        for (int joint = 0; joint < a.length; joint++) {
            Transform3D link = new Transform3D();
            // Each link is rotZ(joint angle plus delta theta), then the translation (a, 0, d),
            // then rotX(alpha). Example: a first joint at angle 0 with delta theta π/2, a 0.4 and
            // d 0 places the next frame 0.4 along the base y axis.
            link.rotZ(jointPositions.getJoint(joint) + deltaTheta[joint]);
            Transform3D translation = new Transform3D();
            translation.setTranslation(new Vector3d(a[joint], 0, d[joint]));
            link.mul(translation);
            Transform3D twist = new Transform3D();
            twist.rotX(alpha[joint]);
            link.mul(twist);
            result.mul(link);
        }
        return result;
    }

    @Override
    public KinematicsCalibration clone() {
        try {
            // super.clone copies the status, both flags and the array references; the arrays are
            // then replaced with copies, so the two calibrations share no array.
            KinematicsCalibration copy = (KinematicsCalibration) super.clone();
            copy.deltaTheta = deltaTheta.clone();
            copy.a = a.clone();
            copy.d = d.clone();
            copy.alpha = alpha.clone();
            copy.jointChecksum = jointChecksum.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }
}
