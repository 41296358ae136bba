package com.ur.polyscope.scriptwriter;

/**
 * A part that writes script into the preamble of every program.
 */
public interface PreambleScript {

    boolean canGenerateScriptCode();

    void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);
}
