package com.ur.polyscope.program.persist;

// Reads and writes one kind of program part (node or component).
import com.ur.polyscope.persistence.ConversionStrategy;

public interface ProgramComponentConversionStrategy<T> extends ConversionStrategy<T> {
}

