package com.ur.polyscope.program.nodes.home;

// A Safe Home node, as the program model binds it.
public interface HomeNode {
}

