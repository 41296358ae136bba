package com.ur.polyscope.program.nodes;

// A node that is a template: it may hold placeholder children.
public interface NodeTemplate {
}

