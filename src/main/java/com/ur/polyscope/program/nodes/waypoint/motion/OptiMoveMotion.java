package com.ur.polyscope.program.nodes.waypoint.motion;

// The waypoint is reached with OptiMove, at a share of the maximum speed and acceleration.
import com.ur.polyscope.valueobjects.Percentage;

public class OptiMoveMotion extends Motion {
    private final Percentage speedPercentage;
    private final Percentage accelerationPercentage;

    public OptiMoveMotion(Percentage speedPercentage, Percentage accelerationPercentage) {
        this.speedPercentage = speedPercentage;
        this.accelerationPercentage = accelerationPercentage;
    }

    public Percentage getSpeedPercentage() {
        return speedPercentage;
    }

    public Percentage getAccelerationPercentage() {
        return accelerationPercentage;
    }
}

