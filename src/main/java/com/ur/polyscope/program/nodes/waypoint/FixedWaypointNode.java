package com.ur.polyscope.program.nodes.waypoint;

// A waypoint with a taught position.
import com.ur.move.Position;

public interface FixedWaypointNode extends WaypointNode {
    void setPosition(Position position);
}

