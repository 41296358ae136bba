package com.ur.polyscope.program.nodes;

// A node that keeps the line ranges of the script generators of its script.
public interface ScriptGeneratorProvider {
}

