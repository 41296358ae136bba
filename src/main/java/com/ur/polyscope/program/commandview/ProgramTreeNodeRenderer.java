package com.ur.polyscope.program.commandview;

// Part of the program model.
public interface ProgramTreeNodeRenderer {
}

