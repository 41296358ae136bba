package com.ur.polyscope.program.nodes;

// A node that defines a motion (Move, Direction, Pallet, Seek, ...).
public interface MotionDefiningNode {
}

