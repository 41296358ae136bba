/*
 * Allows a CircleMoveNode only directly under a MoveNode whose isProcessMove() returns true; any
 * other node type is accepted regardless of parent or index.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.CircleMoveNode;
import gui.program.MoveNode;
import gui.tools.LanguagePack;

public class CircleMoveCanOnlyBeInsertedToMovePNodeRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (toInsert instanceof CircleMoveNode) {
			if (parent instanceof MoveNode) {
				MoveNode moveNodeParent = (MoveNode) parent;
				// You can insert a circle move only into movep nodes
				return moveNodeParent.isProcessMove();
			} else {
				// A circle move under any parent that is not a MoveNode, the program root
				// included, is refused.
				return false;
			}
		}
		// none circle moves can be inserted anywhere
		return true;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// One message covers both refusals, a non-process move parent and a non-move parent.
		return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
	}

}
