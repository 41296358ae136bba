/*
 * A direction in space, taken from a column of a rotation matrix.
 */
package com.ur.monitor.model;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class Vector3 extends Vector3d {

    public enum Axis {
        X, Y, Z
    }

    public Vector3(double x, double y, double z) {
        super(x, y, z);
    }

    /** The column of the matrix that holds the given axis. */
    public static Vector3 fromMatrix3dColumn(Matrix3d matrix, Axis axis) {
        int column = axis.ordinal();
        return new Vector3(matrix.getElement(0, column), matrix.getElement(1, column), matrix.getElement(2, column));
    }
}
