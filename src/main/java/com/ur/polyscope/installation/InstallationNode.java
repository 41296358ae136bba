/*
 * A node of the installation that writes a part of the preamble script; its script generator keeps
 * the range of lines the node wrote, so that script errors can be traced back to it.
 */
package com.ur.polyscope.installation;

import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;

public abstract class InstallationNode {

    private transient ScriptGenerator scriptGenerator;

    public abstract String getTypeName();

    public abstract ScriptWriter generatePreambleScript(ScriptWriter writer);

    public ScriptGenerator getScriptGenerator() {
        if (scriptGenerator == null) {
            scriptGenerator = new ScriptGenerator() {
                @Override
                public ScriptWriter generateScriptCode(ScriptWriter writer) {
                    return generatePreambleScript(writer);
                }
            };
        }
        return scriptGenerator;
    }

    public boolean isModified() {
        return false;
    }

    public void clearModifiedState() {
    }

    public void dispose() {
    }
}
