/*
 * Hands the decision for MoveDirectionNode insertions to the node's own canInsert(parent) and
 * ignores the index; other node types always pass.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.direction.MoveDirectionNode;
import gui.tools.LanguagePack;

public class MoveDirectionNodeInsertionRule implements ProgramNodeInsertionRule
{
	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index)
	{
		if (toInsert instanceof MoveDirectionNode)
		{
			return ((MoveDirectionNode) toInsert).canInsert(parent);
		}
		return true;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index)
	{
		// One fixed warning is returned, since the reason for refusal is decided inside the node.
		return LanguagePack.getTextResource().AddMoveDirectionInsertionWarning();
	}
}
