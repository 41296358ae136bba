package com.ur.polyscope.program.nodes;

// A node that decides itself which nodes run after it (If: its branch or the next sibling).
import java.util.LinkedHashSet;

public interface NextExecutionNode {
    LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes();
}
