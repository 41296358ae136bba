package com.ur.polyscope.program.nodes.waypoint.motion;

// The waypoint is reached in a given time (seconds).
public class TimeMotion extends Motion {
    private final double time;

    public TimeMotion(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}

