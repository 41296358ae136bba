/*
 * A pose of the tool: position (x, y, z in metres) and rotation (an axis-angle vector in radians).
 */
package com.ur.polyscope.valueobjects.value;

import java.util.Arrays;

public final class ToolPosition {

    private final double[] pose;

    public ToolPosition(double x, double y, double z, double rx, double ry, double rz) {
        pose = new double[] {x, y, z, rx, ry, rz};
    }

    public double getPositionX() {
        return pose[0];
    }

    public double getPositionY() {
        return pose[1];
    }

    public double getPositionZ() {
        return pose[2];
    }

    public double getRotationX() {
        return pose[3];
    }

    public double getRotationY() {
        return pose[4];
    }

    public double getRotationZ() {
        return pose[5];
    }

    /** x, y, z, rx, ry, rz. */
    public double[] asArray() {
        return pose.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ToolPosition && Arrays.equals(((ToolPosition) o).pose, pose);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(pose);
    }

    @Override
    public String toString() {
        return "p" + Arrays.toString(pose);
    }
}
