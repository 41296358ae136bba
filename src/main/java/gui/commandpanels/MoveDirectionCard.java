/*
 * Abstract base that binds a command panel to MoveDirectionNode and adds no behaviour.
 */
package gui.commandpanels;

import com.ur.view.program.CommandPanel;

import gui.program.direction.MoveDirectionNode;

public abstract class MoveDirectionCard extends CommandPanel<MoveDirectionNode>
{
	protected MoveDirectionCard()
	{
		super(MoveDirectionNode.class);
	}
}
