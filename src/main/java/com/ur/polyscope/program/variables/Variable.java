package com.ur.polyscope.program.variables;

// Part of the program model.
public interface Variable {
}

