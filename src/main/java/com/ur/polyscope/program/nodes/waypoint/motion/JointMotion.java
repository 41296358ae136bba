package com.ur.polyscope.program.nodes.waypoint.motion;

// The waypoint is reached with its own joint speed (rad/s) and acceleration (rad/s^2).
public class JointMotion extends Motion {
    private final double jointSpeed;
    private final double jointAcceleration;

    public JointMotion(double jointSpeed, double jointAcceleration) {
        this.jointSpeed = jointSpeed;
        this.jointAcceleration = jointAcceleration;
    }

    public double getJointSpeed() {
        return jointSpeed;
    }

    public double getJointAcceleration() {
        return jointAcceleration;
    }
}

