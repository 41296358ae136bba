package com.ur.polyscope.scriptwriter;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node that writes a range of script lines: the program nodes and the parts of the installation.
 * The range is kept in a lookup so that an error the controller reports at a line can be traced back
 * to the generator that wrote it.
 */
public class ScriptGenerator extends DefaultMutableTreeNode {
    private ScriptGeneratorLookup scriptGeneratorLookup = new ScriptGeneratorLookup();
    private int firstLine;
    private ScriptWriter.ScriptPosition scriptError;

    public void setScriptGeneratorLookup(ScriptGeneratorLookup scriptGeneratorLookup) {
        this.scriptGeneratorLookup = scriptGeneratorLookup;
    }

    public ScriptGeneratorLookup getScriptGeneratorLookup() {
        return scriptGeneratorLookup;
    }

    public void scriptBegin(ScriptWriter writer) {
        firstLine = writer.getLineCount() + 1;
    }

    public void scriptEnd(ScriptWriter writer) {
        getScriptGeneratorLookup().add(this, firstLine, writer.getLineCount());
    }

    public void generateScriptCodeWithRangeEncapsulation(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        setScriptGeneratorLookup(scriptGeneratorLookup);
        scriptBegin(writer);
        generateScriptCode(writer);
        scriptEnd(writer);
    }

    /** Writes this generator's script; nothing unless a subclass writes it. */
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        return writer;
    }

    /** Marks the error reported in this generator's script, or clears it with null. */
    public void setScriptError(ScriptWriter.ScriptPosition scriptError) {
        this.scriptError = scriptError;
    }

    public ScriptWriter.ScriptPosition getScriptError() {
        return scriptError;
    }
}
