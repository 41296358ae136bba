package com.ur.polyscope.program;

// The root of a program tree, as its components and persistence see it.
public interface ProgramRootNode {
    <T extends ProgramComponent> T getComponent(Class<T> type);

    String getName();

    void setName(String name);
}

