/*
 * Rounding of shown limits, the largest of the joint limits, and the rotation vector of a
 * rotation matrix.
 */
package com.ur.polyscope.viewfacade.lang;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.vecmath.Matrix3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

public final class URMath {

    private URMath() {
    }

    /** Rounds to the given number of decimals, halves away from zero. */
    public static double roundDouble(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds up (towards positive infinity) to the given number of decimals. */
    public static double roundUpDouble(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.CEILING).doubleValue();
    }

    public static double getMaxValue(double[] values) {
        double max = Double.NEGATIVE_INFINITY;
        for (double each : values) {
            max = Math.max(max, each);
        }
        return max;
    }

    /** The rotation vector (axis times angle in radians) of a rotation matrix. */
    public static Vector3d getRotationVector(Matrix3d rotation) {
        Quat4d quaternion = new Quat4d();
        quaternion.set(rotation);
        if (quaternion.w < 0) {
            quaternion.negate();
        }
        double sinHalfAngle = Math.sqrt(quaternion.x * quaternion.x + quaternion.y * quaternion.y + quaternion.z * quaternion.z);
        if (sinHalfAngle < 1e-12) {
            return new Vector3d();
        }
        double scale = 2 * Math.atan2(sinHalfAngle, quaternion.w) / sinHalfAngle;
        return new Vector3d(quaternion.x * scale, quaternion.y * scale, quaternion.z * scale);
    }
}
