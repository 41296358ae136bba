/*
 * Declares the single operation that renumbers program tree nodes so each node's id equals its
 * displayed line.
 */
package com.ur.view.program.linenumbers;

public interface LineNumberDecorator {
    /**
     * The identification of each node must be updated so that it
     * matches its line number in the view.
     * This method will be called every time that some operation
     * alters the line breakdown of the actual program.
     *
     */
    void decorateTree();
}
