package com.ur.polyscope.program.nodes.until.types;

// Part of the program model.
public interface UntilTypeNode {
}

