package com.ur.polyscope.program.nodes;

// The base of every program node: a tree node of the program tree.
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractProgramNode extends DefaultMutableTreeNode {
}

