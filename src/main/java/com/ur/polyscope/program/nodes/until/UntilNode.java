package com.ur.polyscope.program.nodes.until;

// An Until node as its condition sees it: the move it stops and the actions it runs when it stops.
import com.ur.polyscope.scriptwriter.ScriptWriter;

public interface UntilNode {
    boolean isCartesianMovement();

    void generateUntilActionsScript(ScriptWriter writer);

    <T> T getNodeOfType(Class<T> type);
}

