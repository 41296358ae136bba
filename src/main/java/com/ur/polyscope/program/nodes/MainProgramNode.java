package com.ur.polyscope.program.nodes;

// Part of the program model.
public interface MainProgramNode {
}

