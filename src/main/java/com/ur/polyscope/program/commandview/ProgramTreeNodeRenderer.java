package com.ur.polyscope.program.commandview;

// Gives the text of the program tree nodes it supports.
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramTreeNodeRenderer {
    boolean isSupported(AbstractProgramNode programNode);

    String getText(AbstractProgramNode node, boolean isNodeDefined);
}

