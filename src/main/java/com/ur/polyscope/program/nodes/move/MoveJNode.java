package com.ur.polyscope.program.nodes.move;

// A Move node moving in joint space.
public interface MoveJNode extends MoveNode {
}

