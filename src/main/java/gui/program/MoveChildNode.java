/*
 * Abstract base for program nodes that also act as CommandPanelProviders; its constructor only
 * forwards the ProgramNodeType to AbstractProgramNode.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.view.program.CommandPanelProvider;

public abstract class MoveChildNode extends AbstractProgramNode implements CommandPanelProvider {

    public MoveChildNode(ProgramNodeType programNodeType) {
        super(programNodeType);
    }

}
