package com.ur.polyscope.program.nodes;

// The Robot Program node under the program root.
public interface MainProgramNode {
}

