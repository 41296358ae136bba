/*
 * The streamed state of the arm: power, actual joint positions and the tool's pose.
 */
package com.ur.monitor.model;

public class Arm {

    private final boolean powerOn;
    private final JointPositionVector actualJointsPosition;
    private final Tool tool;

    public Arm(boolean powerOn, JointPositionVector actualJointsPosition, Pose6d toolPose) {
        this.powerOn = powerOn;
        this.actualJointsPosition = actualJointsPosition;
        this.tool = new Tool(new CartesianInfo(toolPose));
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    public JointPositionVector getActualJointsPosition() {
        return actualJointsPosition;
    }

    public Tool getTool() {
        return tool;
    }

    public static class Tool {
        private final CartesianInfo cartesianInfo;

        Tool(CartesianInfo cartesianInfo) {
            this.cartesianInfo = cartesianInfo;
        }

        public CartesianInfo getCartesianInfo() {
            return cartesianInfo;
        }
    }

    public static class CartesianInfo {
        private final Pose6d tool;

        CartesianInfo(Pose6d tool) {
            this.tool = tool;
        }

        /** The pose of the tool centre point in base coordinates. */
        public Pose6d getTool() {
            return tool;
        }
    }
}
