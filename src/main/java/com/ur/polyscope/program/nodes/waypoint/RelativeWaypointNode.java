package com.ur.polyscope.program.nodes.waypoint;

// Part of the program model.
public interface RelativeWaypointNode {
}

