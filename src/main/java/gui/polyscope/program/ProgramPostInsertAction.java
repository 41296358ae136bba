/*
 * Callback run after a node is inserted, given the new node, its parent, its index under that
 * parent and the tree model.
 */
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.tree.DefaultTreeModel;

public interface ProgramPostInsertAction {
    void perform(AbstractProgramNode newInsertedNode,
                               AbstractProgramNode parentOfNewInsertedNode,
                               int indexOfNewInsertedNode,
                               DefaultTreeModel treeModel);
}
