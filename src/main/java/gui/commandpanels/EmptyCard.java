/*
 * Abstract card bound to any AbstractProgramNode and built without a view context; subclasses
 * supply the content.
 */
package gui.commandpanels;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.program.CommandPanel;

public abstract class EmptyCard extends CommandPanel<AbstractProgramNode> {

    protected EmptyCard() {
        super(AbstractProgramNode.class);
    }

}
