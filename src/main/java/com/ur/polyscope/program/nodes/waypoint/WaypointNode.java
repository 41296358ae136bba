package com.ur.polyscope.program.nodes.waypoint;

// A waypoint as the program model sees it: a named position node of a kind (fixed, relative, variable).
import com.ur.lang.naming.NamedEntity;
import com.ur.polyscope.program.nodes.move.PositionNodeType;

public interface WaypointNode extends NamedEntity {
    PositionNodeType getPositionNodeType();
}

