package com.ur.polyscope.program.cache;

// Marks the span of a program tree edit (enable ... disable, nesting) while the tree model inserts or
// removes nodes.
import javax.inject.Singleton;

@Singleton
public class DefinedCache {
    private int depth;

    public synchronized void enable() {
        depth++;
    }

    public synchronized void disable() {
        if (depth > 0) {
            depth--;
        }
    }
}

