/*
 * Abstract base for the seek card, bound to StackNode, declaring one name string and nothing else.
 */
package gui.commandpanels.wizards;

import com.ur.view.program.CommandPanel;

import gui.program.StackNode;

import javax.inject.Inject;

public abstract class NewSeekCard extends CommandPanel<StackNode> {
	public static final String SEEK_DESTACK = "seek_destack.NewSeekCard";

	@Inject
	protected NewSeekCard() {
		super(StackNode.class);
	}
}
