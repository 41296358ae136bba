/*
 * Base class for program nodes whose script generation can receive a typed context. The
 * two-argument overload ignores the context and delegates to the one-argument generateScriptCode,
 * so a subclass overrides it when the context should affect the script.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.program.CommandPanelProvider;

abstract public class ProgramNodeTypedScript<T>
    extends AbstractProgramNode
    implements CommandPanelProvider {

    public ProgramNodeTypedScript(ProgramNodeTypeImpl programNodeType) {
        super(programNodeType);
    }

    /**
     * The writer returned by the one-argument overload is passed back to the caller unchanged.
     */
    public ScriptWriter generateScriptCode(ScriptWriter writer, T context) {
        return generateScriptCode(writer);
    }
}
