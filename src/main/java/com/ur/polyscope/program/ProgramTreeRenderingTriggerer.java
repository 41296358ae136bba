package com.ur.polyscope.program;

// Asks for the program tree to be drawn again.
public interface ProgramTreeRenderingTriggerer {
    void reRenderTree(long minimumDelay, boolean ignoreIfAlreadyQueued);
}

