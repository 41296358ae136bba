package com.ur.polyscope.program.nodes.move;

// How a waypoint gets its position.
public enum PositionNodeType {
    UNDEFINED,
    FIXED,
    RELATIVE,
    VARIABLE
}

