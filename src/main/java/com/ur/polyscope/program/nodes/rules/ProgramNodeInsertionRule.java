package com.ur.polyscope.program.nodes.rules;

// A rule that may refuse inserting a node at a place in the program tree.
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface ProgramNodeInsertionRule {
    boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index);

    String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index);
}

