/*
 * Checks that Pose6dTransformUtils turns a six-value pose (position, then rotation) into a
 * Transform3D and back. It also checks that a TCP offset is applied in the flange's rotated frame
 * and that swapping that offset for zero restores the flange pose. A last test covers URMath
 * rounding and its maximum helper.
 */
package com.ur.polyscope.viewfacade.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.viewfacade.lang.URMath;

import org.junit.Test;

public class Pose6dTransformUtilsTest {

    /**
     * Tolerance for the trigonometric round trips.
     */
    private static final double EPSILON = 1e-9;

    @Test
    public void aPoseSurvivesTheWayThroughATransform() {
        double[] pose = {0.1, -0.2, 0.3, 0.4, 2.9, -0.5};
        assertArrayEquals(pose, roundTrip(pose), EPSILON);
        // A half-turn may come back with either sign on its axis, so only its size is compared.
        double[] halfTurn = roundTrip(new double[]{0, 0, 0, Math.PI, 0, 0});
        assertEquals(Math.PI, Math.abs(halfTurn[3]), EPSILON);
        assertEquals(0, halfTurn[4], EPSILON);
        // The all-zero pose must survive unchanged.
        assertArrayEquals(new double[6], roundTrip(new double[6]), EPSILON);
    }

    private static double[] roundTrip(double[] pose) {
        return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(Pose6dTransformUtils.getTransform3D(new Pose6d(pose))).asArray();
    }

    @Test
    public void aToolPoseMovesWithItsTcpOffset() {
        Pose6d flange = new Pose6d(new double[]{0, 0, 0.5, Math.PI / 2, 0, 0});
        Pose6d tcp = new Pose6d(new double[]{0, 0, 0.1, 0, 0, 0});
        Pose6d tool = Pose6dTransformUtils.getTransformed(tcp, Pose6dTransformUtils.getTransform3D(flange));
        // Rotating by π/2 about x turns the TCP's +0.1 along z into -0.1 along y, which is added
        // to the flange's z of 0.5.
        assertArrayEquals(new double[]{0, -0.1, 0.5, Math.PI / 2, 0, 0}, tool.asArray(), EPSILON);
        // Replacing the TCP offset with a zero pose gives the flange pose back.
        assertArrayEquals(flange.asArray(),
                Pose6dTransformUtils.getPoseWithModifiedOffset(tool, tcp, new Pose6d(new double[6])).asArray(), EPSILON);
    }

    @Test
    public void limitsAreRoundedWithoutFloatingPointDrift() {
        assertEquals(1.2, URMath.roundUpDouble(1.2, 2), 0);
        // roundUpDouble always rounds up (1.2301 to 1.24), while 1.2 must come back exactly, since
        // the delta is 0.
        assertEquals(1.24, URMath.roundUpDouble(1.2301, 2), 0);
        // Half is rounded up even though 2.345 has no exact double, which a plain
        // multiply-and-round can miss.
        assertEquals(2.35, URMath.roundDouble(2.345, 2), 0);
        assertEquals(3.0, URMath.getMaxValue(new double[]{-1, 3, 2}), 0);
    }
}
