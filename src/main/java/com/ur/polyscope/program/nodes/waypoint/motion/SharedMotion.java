package com.ur.polyscope.program.nodes.waypoint.motion;

// The waypoint is reached with the speed and acceleration its Move node shares.
public class SharedMotion extends Motion {
}

