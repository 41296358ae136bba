/*
 * Adapts the ControllerRPC and KinematicsController interfaces to HMC by forwarding each call with
 * its arguments and result unchanged. Each method creates a fresh HMC for that single call, so the
 * class keeps no state of its own and any instance behaves like any other; whatever state matters
 * lives behind HMC. The expression validators create it directly, and the binding maps four
 * interfaces onto it.
 */
package gui.controllerinterface;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.KinematicsController;
import com.ur.view.hmc.ControllerInterfaceBlend;
import com.ur.view.hmc.ControllerInterfacePositionNode;
import com.ur.view.hmc.ControllerRPC;
import com.ur.view.hmc.HMC;

import javax.vecmath.Point3d;

class ControllerRPCImpl implements ControllerRPC, KinematicsController {

    @Override
    public double getPayloadMass() {
        return new HMC().getPayloadMass();
    }

    @Override
    public String parseExpressionCheck(final String s) {
        return new HMC().parseExpressionCheck(s);
    }

    @Override
    public String parseAssignmentExpressionCheck(final String s) {
        return new HMC().parseAssignmentExpressionCheck(s);
    }

    /**
     * The declared RuntimeException is what the expression validators catch in order to report an
     * expression as invalid.
     */
    @Override
    public String analyseExpression(final String s) throws RuntimeException {
        return new HMC().analyseExpression(s);
    }

    @Override
    public boolean isRobotMountingCorrect() {
        return new HMC().isRobotMountingCorrect();
    }

    @Override
    public void setRealRobotBlocking() {
        new HMC().setRealRobotBlocking();
    }

    @Override
    public JointPositionVector getRealJointPositions() {
        return new HMC().getRealJointPositions();
    }

    @Override
    public JointPositionVector getSimJointPositions() {
        return new HMC().getSimJointPositions();
    }

    @Override
    public Point3d[] getJointPath(ControllerInterfacePositionNode fromNode, ControllerInterfacePositionNode toNode,
                                  double pointSpacing) {
        return new HMC().getJointPath(fromNode, toNode, pointSpacing);
    }

    @Override
    public Point3d[] getBlendPath(ControllerInterfaceBlend blend, double pointSpacing) {
        return new HMC().getBlendPath(blend, pointSpacing);
    }

    @Override
    public Pose6d getTCPPose(JointPositionVector jointPositions) {
        return new HMC().getTCPPose(jointPositions);
    }

    @Override
    public int getKinematicFlags() {
        return new HMC().getKinematicFlags();
    }

    /**
     * The two getInverseKinematics overloads differ only in how the target is given: as a Pose6d,
     * or as a position plus an axis-angle point. In both, near_jpv is passed through as given.
     */
    @Override
    public JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector near_jpv) {
        return new HMC().getInverseKinematics(pose, near_jpv);
    }

    @Override
    public JointPositionVector getInverseKinematics(Point3d pos, Point3d axisangle, JointPositionVector near_jpv) {
        return new HMC().getInverseKinematics(pos, axisangle, near_jpv);
    }

    @Override
    public boolean canBeReachByMoveL(Pose6d targetPose, JointPositionVector qStart, JointPositionVector qTarget) {
        return new HMC().canBeReachByMoveL(targetPose, qStart, qTarget);
    }
}
