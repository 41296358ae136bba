/*
 * A pose: position (x, y, z) in metres and rotation as an axis-angle vector (rx, ry, rz). Its
 * string form is the script pose "p[x, y, z, rx, ry, rz]".
 */
package com.ur.monitor.model;

import java.io.Serializable;
import java.util.Arrays;

import javax.vecmath.Vector3d;
import javax.vecmath.Tuple3d;

public class Pose6d implements Serializable, Cloneable {

    /**
     * Indices 0 to 2 hold x, y, z and 3 to 5 hold rx, ry, rz; Java zero-fills the array, which is
     * why the no-argument constructor gives the zero pose. The array is final, so set copies into
     * it instead of replacing it.
     */
    private final double[] values = new double[6];

    /** The zero pose. */
    public Pose6d() {
    }

    public Pose6d(double x, double y, double z, double rx, double ry, double rz) {
        this(new double[] {x, y, z, rx, ry, rz});
    }

    public Pose6d(double[] values) {
        // Exactly six entries are copied: a shorter array throws ArrayIndexOutOfBoundsException
        // and extra entries are ignored. Because it is a copy, later changes to the caller's array
        // do not reach the pose.
        System.arraycopy(values, 0, this.values, 0, 6);
    }

    public Pose6d(Tuple3d position, Tuple3d rotation) {
        this(position.x, position.y, position.z, rotation.x, rotation.y, rotation.z);
    }

    public Pose6d(Pose6d other) {
        this(other.values);
    }

    public void set(Pose6d other) {
        System.arraycopy(other.values, 0, values, 0, 6);
    }

    /**
     * A new Vector3d is built on each call, so changing it leaves the pose as it is; the same
     * holds for getRot.
     */
    public Vector3d getPos() {
        return new Vector3d(values[0], values[1], values[2]);
    }

    public Vector3d getRot() {
        return new Vector3d(values[3], values[4], values[5]);
    }

    public double getX() {
        return values[0];
    }

    public double getY() {
        return values[1];
    }

    public double getZ() {
        return values[2];
    }

    public double getRX() {
        return values[3];
    }

    public double getRY() {
        return values[4];
    }

    public double getRZ() {
        return values[5];
    }

    /**
     * Both asArray and toArray return a fresh copy of the six values in index order.
     */
    public double[] asArray() {
        return values.clone();
    }

    public double[] toArray() {
        return values.clone();
    }

    @Override
    public Pose6d clone() {
        return new Pose6d(this);
    }

    @Override
    public boolean equals(Object other) {
        // Arrays.equals compares the doubles bit for bit, so NaN equals NaN but 0.0 and -0.0
        // differ; hashCode uses the same rule, so the two stay consistent.
        return other instanceof Pose6d && Arrays.equals(values, ((Pose6d) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        // For example, Pose6d(0.1, 0, 0.3, 0, 3.14, 0) gives "p[0.1, 0.0, 0.3, 0.0, 3.14, 0.0]".
        StringBuilder result = new StringBuilder("p[");
        for (int i = 0; i < 6; i++) {
            result.append(i == 0 ? "" : ", ").append(values[i]);
        }
        return result.append("]").toString();
    }
}
