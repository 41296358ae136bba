package com.ur.polyscope.program.nodes;

// A program node that a contribution (URCap) defines.
public interface ContributableProgramNode {
}

