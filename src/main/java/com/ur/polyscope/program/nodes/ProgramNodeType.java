package com.ur.polyscope.program.nodes;

// What a kind of node allows: children, and whether an empty node shows a placeholder child.
public interface ProgramNodeType extends Cloneable {
    boolean isChildrenAllowed();

    boolean isPlaceHolderRequired();

    ProgramNodeType clone();
}
