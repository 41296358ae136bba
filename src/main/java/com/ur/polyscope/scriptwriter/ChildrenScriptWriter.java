package com.ur.polyscope.scriptwriter;

/**
 * Writes the script of a node's children where a contributed node asks for it.
 */
public interface ChildrenScriptWriter {

    void writeChildren();
}
