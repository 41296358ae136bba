package com.ur.polyscope.program.nodes.rules;

// Part of the program model.
public interface ProgramNodeInsertionRule {
}

