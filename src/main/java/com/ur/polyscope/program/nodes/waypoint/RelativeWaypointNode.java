package com.ur.polyscope.program.nodes.waypoint;

// A waypoint given relative to a taught from-position.
public interface RelativeWaypointNode extends WaypointNode {
}

