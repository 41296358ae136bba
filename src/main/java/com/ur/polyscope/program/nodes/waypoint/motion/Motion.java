package com.ur.polyscope.program.nodes.waypoint.motion;

// How a waypoint is reached, as a contribution sets or reads it.
public abstract class Motion {
}

