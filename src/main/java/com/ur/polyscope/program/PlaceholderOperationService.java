package com.ur.polyscope.program;

// Part of the program model.
public interface PlaceholderOperationService {
}

