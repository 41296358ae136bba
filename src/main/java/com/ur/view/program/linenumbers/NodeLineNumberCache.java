/*
 * Keeps program nodes in line order so a line number maps directly to its node; clear empties the
 * cache before a rebuild.
 */
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface NodeLineNumberCache {
    /**
     * Adds the node for the next line number, so that a node
     * can be looked up by its line number without traversing the program tree.
     *
     */
    void add(AbstractProgramNode node);


    /**
     * Expects lines counted from 0, matching the order of add calls.
     */
    AbstractProgramNode getNodeByLineNumber(int lineNumber);

    void clear();
}
