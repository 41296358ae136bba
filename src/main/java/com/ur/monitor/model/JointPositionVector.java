/*
 * The angles of the six joints in radians. A vector whose joints are all NaN is undefined; its
 * string form is the script list "[q0, q1, q2, q3, q4, q5]".
 */
package com.ur.monitor.model;

import java.io.Serializable;
import java.util.Arrays;

public class JointPositionVector implements Serializable, Cloneable {

    public static final int JOINT_COUNT = 6;

    private final double[] joints = new double[JOINT_COUNT];

    /** An undefined vector. */
    public JointPositionVector() {
        Arrays.fill(joints, Double.NaN);
    }

    public JointPositionVector(double base, double shoulder, double elbow, double wrist1, double wrist2, double wrist3) {
        this(new double[] {base, shoulder, elbow, wrist1, wrist2, wrist3});
    }

    public JointPositionVector(double[] values) {
        System.arraycopy(values, 0, joints, 0, JOINT_COUNT);
    }

    public JointPositionVector(JointPositionVector other) {
        this(other.joints);
    }

    public void set(JointPositionVector other) {
        System.arraycopy(other.joints, 0, joints, 0, JOINT_COUNT);
    }

    public double getJoint(int index) {
        return joints[index];
    }

    public double getJoint(JointType joint) {
        return joints[joint.getJointNumber()];
    }

    public void setJoint(int index, double value) {
        joints[index] = value;
    }

    public double[] getJoints() {
        return joints.clone();
    }

    /** True when any joint is NaN. */
    public boolean isUndefined() {
        for (double each : joints) {
            if (Double.isNaN(each)) {
                return true;
            }
        }
        return false;
    }

    /** True when every joint differs from the other's by at most epsilon. */
    public boolean epsilonEquals(JointPositionVector other, double epsilon) {
        if (other == null) {
            return false;
        }
        for (int i = 0; i < JOINT_COUNT; i++) {
            if (!(Math.abs(joints[i] - other.joints[i]) <= epsilon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public JointPositionVector clone() {
        return new JointPositionVector(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JointPositionVector && Arrays.equals(joints, ((JointPositionVector) other).joints);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(joints);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("[");
        for (int i = 0; i < JOINT_COUNT; i++) {
            result.append(i == 0 ? "" : ", ").append(joints[i]);
        }
        return result.append("]").toString();
    }
}
