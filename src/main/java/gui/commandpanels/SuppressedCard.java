/*
 * Abstract command panel bound to SuppressedNode that adds nothing beyond the node type.
 */
package gui.commandpanels;

import com.ur.view.program.CommandPanel;

import gui.program.SuppressedNode;

import javax.inject.Inject;

public abstract class SuppressedCard extends CommandPanel<SuppressedNode> {

    @Inject
    protected SuppressedCard() {
        super(SuppressedNode.class);
    }
}
