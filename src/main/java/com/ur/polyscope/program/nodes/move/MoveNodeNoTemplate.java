package com.ur.polyscope.program.nodes.move;

// A Move node as made without a template.
public interface MoveNodeNoTemplate {
}

