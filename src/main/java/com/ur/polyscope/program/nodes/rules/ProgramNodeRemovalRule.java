package com.ur.polyscope.program.nodes.rules;

// A rule that may refuse removing a node from the program tree.
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramNodeRemovalRule {
    boolean canRemove(AbstractProgramNode nodeToRemove);

    String getErrorMessage(AbstractProgramNode nodeToRemove);
}

