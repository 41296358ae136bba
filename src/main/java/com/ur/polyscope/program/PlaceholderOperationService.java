package com.ur.polyscope.program;

// Lets a node hold children (a placeholder child is added) or no longer (its children are removed).
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface PlaceholderOperationService {
    boolean insertPlaceholderNodeToGivenNode(AbstractProgramNode nodeToAddAllowsChildrenTo);

    boolean removePlaceholderNodeFromGivenNode(AbstractProgramNode nodeToRemoveAllowsChildrenFrom);
}
