/*
 * Declares editing operations on AbstractProgramNode values, together with a selection and a
 * clipboard. It keeps no state of its own, so every rule on call order or failure belongs to its
 * implementation.
 */
package com.ur.polyscope.program.nodes;

// Edits the program tree as the user does: insert, delete, move, suppress, copy, cut and paste nodes.
import java.util.Collection;

public interface EditProgramService {
    void moveNodeUp(AbstractProgramNode toBeMovedNode);

    void moveNodeDown(AbstractProgramNode toBeMovedNode);

    Collection<AbstractProgramNode> deleteNode(AbstractProgramNode toDelete);

    void setSelected(AbstractProgramNode nodeToSelect);

    AbstractProgramNode getSelected();

    boolean insertNodeAfter(AbstractProgramNode newNodeToInsert, AbstractProgramNode afterThisNode);

    boolean insertNodeBefore(AbstractProgramNode newNodeToInsert, AbstractProgramNode beforeThisNode);

    AbstractProgramNode suppressNode(AbstractProgramNode nodeToSuppress);

    boolean addNode(AbstractProgramNode nodeToAdd, AbstractProgramNode parentNode);

    void cutToClipboard(AbstractProgramNode programNode);

    void copyToClipboard(AbstractProgramNode programNode);

    /**
     * Takes only the place to paste at, not a node, so a cutToClipboard or copyToClipboard call
     * must come first to give it something to paste.
     */
    AbstractProgramNode pasteNodeBefore(AbstractProgramNode beforeThisNode);

    AbstractProgramNode pasteNodeAfter(AbstractProgramNode afterThisNode);
}

