package com.ur.polyscope.program.nodes.waypoint.blend;

// The waypoint blends with its own radius (metres).
public class RadiusBlend extends Blend {
    private final double radius;

    public RadiusBlend(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }
}

