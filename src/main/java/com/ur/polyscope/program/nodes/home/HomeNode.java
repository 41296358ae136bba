package com.ur.polyscope.program.nodes.home;

// Part of the program model.
public interface HomeNode {
}

