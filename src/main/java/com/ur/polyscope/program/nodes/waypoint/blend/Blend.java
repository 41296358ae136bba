package com.ur.polyscope.program.nodes.waypoint.blend;

// How a waypoint blends into the next motion, as a contribution sets or reads it.
public abstract class Blend {
}

