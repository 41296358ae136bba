/*
 * Accepts an insertion only if both neighbours at the target index agree with it. The child before
 * the slot must report through getIndexAfter that the new node goes exactly at index, and the
 * child now at index must report the same through getIndexBefore. In addition, an IfNode that is
 * not a plain IF may not follow a sibling that is not an IfNode.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.IfNode;

public class IfNodeContextInsertRule implements ProgramNodeInsertionRule
{
	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index)
	{
		if (canInsertAfterPreviousChild(toInsert, parent, index) &&
			canInsertBeforeNextChild(toInsert, parent, index))
		{
			return true;
		}
		return false;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index)
	{
		return "Node not allowed at this position";
	}

	private boolean canInsertAfterPreviousChild(AbstractProgramNode childNode, AbstractProgramNode parentNode, int index)
	{
		// At index 0 there is no previous sibling, so only the check against the following child
		// applies.
		if (index > 0)
		{
			AbstractProgramNode before = (AbstractProgramNode) parentNode.getChildAt(index - 1);
			if (before.getIndexAfter(childNode) != index)
			{
				return false;
			}
			else if (ispreviousNodeSimpelAndChildIfNode(childNode, before) && ((IfNode) childNode).getType() != IfNode.Type.IF)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * True when the node being inserted is an IfNode and the sibling before it is not; the caller
	 * then refuses it unless its type is IF.
	 */
	private boolean ispreviousNodeSimpelAndChildIfNode(AbstractProgramNode childNode, AbstractProgramNode previous)
	{
		if (childNode instanceof IfNode && !(previous instanceof IfNode))
		{
			return true;
		}
		return false;
	}

	private boolean canInsertBeforeNextChild(AbstractProgramNode childNode, AbstractProgramNode parentNode, int index)
	{
		// When index equals the child count the node is appended and there is no following child
		// to consult.
		if (index < parentNode.getChildCount())
		{
			AbstractProgramNode after = (AbstractProgramNode) parentNode.getChildAt(index);
			if (after.getIndexBefore(childNode) != index)
			{
				return false;
			}
		}

		return true;
	}
}
