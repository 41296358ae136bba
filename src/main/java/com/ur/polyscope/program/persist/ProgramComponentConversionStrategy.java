package com.ur.polyscope.program.persist;

// Part of the program model.
public interface ProgramComponentConversionStrategy {
}

