package com.ur.polyscope.program.nodes.waypoint;

// Makes the waypoints of new Move nodes.
public interface WaypointNodeProvider {
    WaypointNode get();
}
