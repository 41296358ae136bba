package com.ur.polyscope.program.nodes;

// The model of the program tree: inserting and removing nodes goes through it so that views and undo see it.
import com.ur.polyscope.program.ProgramComponent;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public interface ProgramModel extends TreeModel, ProgramComponent {
    void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index);

    void removeNodeFromParent(MutableTreeNode node);

    void nodeChanged(TreeNode node);

    void nodeStructureChanged(TreeNode node);

    void makeVisible(AbstractProgramNode programNode);
}

