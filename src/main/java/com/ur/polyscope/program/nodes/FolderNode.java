package com.ur.polyscope.program.nodes;

// A Folder node, as the program model binds it.
public interface FolderNode {
}

