package com.ur.polyscope.program.nodes.move;

// Whether a move is planned in joint angles or in Cartesian poses.
public enum PositionType {
    JOINT_ANGLES,
    CARTESIAN_POSE
}

