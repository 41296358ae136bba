package gui.program.preamble;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;

/**
 * Interface for classes that generate preamble code a given type of program node.
 *
 * @param <T> The type of program node that this class generates preamble for.
 */
public interface ProgramNodePreambleScriptGenerator<T extends AbstractProgramNode> {
    boolean canGenerate(AbstractProgramNode node);
    ScriptWriter setup(ScriptWriter writer);
    ScriptWriter generatePreambleScript(ScriptWriter writer, T node);
    ScriptWriter cleanup(ScriptWriter writer);
}
