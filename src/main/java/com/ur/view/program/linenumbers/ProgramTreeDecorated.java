package com.ur.view.program.linenumbers;

/**
 * Listener that is notified once the program tree nodes have been given
 * ids matching their line numbers.
 */
public interface ProgramTreeDecorated {
    /**
     * Called after the program nodes have been updated with their ids.
     */
    void programNodesUpdatedWithIds();
}
