package com.ur.polyscope.application;

import com.ur.polyscope.scriptwriter.ScriptWriter;

/**
 * A part of a program node's settings (such as its payload or its TCP) that writes its own script.
 */
public interface DomainComponent {

    boolean isDefined();

    void writeScript(ScriptWriter writer);
}
