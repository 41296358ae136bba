package com.ur.polyscope.program.nodes;

// A Pattern node (the positions of a pallet or stack).
public interface PatternNode {
}

