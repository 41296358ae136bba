package com.ur.polyscope.program.variables;

// A program or installation variable, as the program model sees it.
public interface Variable {
}

