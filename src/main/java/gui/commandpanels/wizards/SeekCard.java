/*
 * Abstract base for cards that edit a StackNode, binding that node type in the constructor.
 */
package gui.commandpanels.wizards;

import com.ur.view.program.CommandPanel;

import gui.program.StackNode;

import javax.inject.Inject;

public abstract class SeekCard extends CommandPanel<StackNode> {

    @Inject
    protected SeekCard() {
        super(StackNode.class);
    }
}
