package com.ur.polyscope.program.nodes.move;

// Part of the program model.
public interface MovePNode {
}

