package com.ur.polyscope.program.nodes.waypoint.blend;

// The waypoint is a stop point.
public class NoBlend extends Blend {
}

