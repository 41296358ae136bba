package com.ur.polyscope.program.nodes.waypoint;

// A waypoint whose position is a variable.
public interface VariableWaypointNode extends WaypointNode {
}

