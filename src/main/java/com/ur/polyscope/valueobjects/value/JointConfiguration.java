/*
 * The six joint angles of the arm, in radians, from base to wrist 3.
 */
package com.ur.polyscope.valueobjects.value;

import java.util.Arrays;

public final class JointConfiguration {

    private final double[] joints;

    public JointConfiguration(double base, double shoulder, double elbow, double wrist1, double wrist2, double wrist3) {
        // The angles go into a fresh array in the order base, shoulder, elbow, wrist 1, wrist 2,
        // wrist 3, which the getters' indices 0 to 5 and asArray follow.
        joints = new double[] {base, shoulder, elbow, wrist1, wrist2, wrist3};
    }

    public double getBase() {
        return joints[0];
    }

    public double getShoulder() {
        return joints[1];
    }

    public double getElbow() {
        return joints[2];
    }

    public double getWrist1() {
        return joints[3];
    }

    public double getWrist2() {
        return joints[4];
    }

    public double getWrist3() {
        return joints[5];
    }

    public double[] asArray() {
        // Returns a copy so callers cannot change this object's angles.
        return joints.clone();
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares doubles like Double.equals: NaN equals NaN and 0.0 differs from
        // -0.0, which matches Arrays.hashCode below.
        return o instanceof JointConfiguration && Arrays.equals(((JointConfiguration) o).joints, joints);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(joints);
    }

    @Override
    public String toString() {
        return Arrays.toString(joints);
    }
}
