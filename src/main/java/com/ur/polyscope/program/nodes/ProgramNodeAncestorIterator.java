/*
 * Yields the start node first, then each parent in turn, and stops at the first parent that is
 * null or is not an AbstractProgramNode.
 */
package com.ur.polyscope.program.nodes;

// Walks from a program node up through its ancestors, the node itself first.
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ProgramNodeAncestorIterator implements Iterator<AbstractProgramNode> {
    private AbstractProgramNode next;

    /**
     * A null start node makes the iteration empty.
     */
    public ProgramNodeAncestorIterator(AbstractProgramNode node) {
        this.next = node;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public AbstractProgramNode next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        AbstractProgramNode result = next;
        // Finds the parent before returning, so hasNext can answer for the step after this one.
        next = result.getParent() instanceof AbstractProgramNode ? (AbstractProgramNode) result.getParent() : null;
        return result;
    }
}

