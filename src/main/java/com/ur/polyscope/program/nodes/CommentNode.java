package com.ur.polyscope.program.nodes;

// A Comment node, as the program model binds it.
public interface CommentNode {
}

