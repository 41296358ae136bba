package com.ur.polyscope.program.nodes;

// Visits program nodes by kind.
import com.ur.polyscope.program.nodes.waypoint.WaypointNode;

public interface ProgramNodeVisitor {
    void visit(WaypointNode node);
}

