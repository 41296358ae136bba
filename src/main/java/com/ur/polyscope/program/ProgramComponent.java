package com.ur.polyscope.program;

// A part of a program that the program root node holds, looked up by its type.
public interface ProgramComponent {
    Class<? extends ProgramComponent> getType();
}

