/*
 * Validates children of a DirectionNode: only PositionNode instances are accepted, and at most two
 * of them. The check lives in getErrorMessage, which returns null when insertion is allowed, and
 * canInsert just tests for that null, so the two methods always agree.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.DirectionNode;
import gui.program.position.PositionNode;
import gui.tools.LanguagePack;

public class DirectionNodeInsertionRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (getErrorMessage(toInsert, parent, index) == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (!(parent instanceof DirectionNode)) {
			return null;
		}
		if (!(toInsert instanceof PositionNode)) {
			return LanguagePack.getTextResource().onlyPositionNodesAllowedHere();
		}
		// A parent with 0 or 1 children accepts another position; at 2 the next insert is refused.
		// Non-position nodes are rejected before this count is read.
		if (parent.getChildCount() >= 2) {
			return LanguagePack.getTextResource().maximunTwoPositions();
		}
		return null;
	}

}
