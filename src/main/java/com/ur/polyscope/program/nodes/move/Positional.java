package com.ur.polyscope.program.nodes.move;

// A node with a position the robot can move to (waypoint, safe home).
import com.ur.monitor.model.JointPositionVector;

public interface Positional {
    PositionNodeType getPositionNodeType();

    boolean isUndefined();

    JointPositionVector getActualJointPositionVector();
}

