package com.ur.polyscope.program;

// Tells whether a program is being loaded (nodes made while loading skip what only new nodes need).
public interface ProgramLoadingContext {
    boolean isLoading();

    void setLoading(boolean loading);
}

