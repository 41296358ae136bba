package com.ur.polyscope.program.nodes;

// A program node seen from outside: the position nodes that run before and after it.
import java.util.Set;

public interface ProgramNodeTraversal {
    <T> Set<T> getNextPositionNodes(Class<T> type);

    <T> Set<T> getPreviousPositionNodes(Class<T> type);
}

