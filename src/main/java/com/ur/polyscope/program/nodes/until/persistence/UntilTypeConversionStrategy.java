package com.ur.polyscope.program.nodes.until.persistence;

// Part of the program model.
public interface UntilTypeConversionStrategy {
}

