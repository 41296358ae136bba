/*
 * Converts between poses (x, y, z and a rotation vector) and 3D transforms, and moves a tool pose
 * from one TCP offset to another.
 */
package com.ur.polyscope.viewfacade.visualizer;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.viewfacade.lang.URMath;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public final class Pose6dTransformUtils {

    private Pose6dTransformUtils() {
    }

    public static Transform3D getTransform3D(Pose6d pose) {
        double[] p = pose.asArray();
        Vector3d rotation = new Vector3d(p[3], p[4], p[5]);
        double angle = rotation.length();
        Transform3D result = new Transform3D();
        if (angle > 0) {
            rotation.scale(1 / angle);
            result.set(new AxisAngle4d(rotation, angle));
        }
        result.setTranslation(new Vector3d(p[0], p[1], p[2]));
        return result;
    }

    public static Pose6d getPose6dEquivalentOfTransform3D(Transform3D transform) {
        Vector3d position = getPos(transform);
        Vector3d rotation = getRot(transform);
        return new Pose6d(new double[]{position.x, position.y, position.z, rotation.x, rotation.y, rotation.z});
    }

    /** The translation of a transform. */
    public static Vector3d getPos(Transform3D transform) {
        Vector3d result = new Vector3d();
        transform.get(result);
        return result;
    }

    /** The rotation vector of a transform. */
    public static Vector3d getRot(Transform3D transform) {
        Matrix3d rotation = new Matrix3d();
        transform.get(rotation);
        return URMath.getRotationVector(rotation);
    }

    /** The pose of a TCP offset carried by a flange at the given transform. */
    public static Pose6d getTransformed(Pose6d offset, Transform3D flange) {
        Transform3D result = new Transform3D(flange);
        result.mul(getTransform3D(offset));
        return getPose6dEquivalentOfTransform3D(result);
    }

    /** The tool pose that keeps the same flange pose when the TCP offset changes from oldOffset to newOffset. */
    public static Pose6d getPoseWithModifiedOffset(Pose6d toolPose, Pose6d oldOffset, Pose6d newOffset) {
        Transform3D inverseOldOffset = getTransform3D(oldOffset);
        inverseOldOffset.invert();
        Transform3D flange = getTransform3D(toolPose);
        flange.mul(inverseOldOffset);
        return getTransformed(newOffset, flange);
    }
}
