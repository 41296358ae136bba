package com.ur.polyscope.program.nodes.until;

// Part of the program model.
public interface UntilNode {
}

