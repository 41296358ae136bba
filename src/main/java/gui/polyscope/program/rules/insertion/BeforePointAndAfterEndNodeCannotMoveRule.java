/*
 * Restricts where before-point and after-end special sequence nodes may be inserted, while every
 * other node passes unchanged. Such a node is accepted only when it has no current parent and goes
 * into a WithBeforeAndAfter parent that does not already hold the matching sequence, as reported
 * by getAfterEndSequence or getBeforeStartSequence. It must also land at the tail of the parent's
 * children. An after-end node must go at the very end, and a before-point node must go just before
 * an existing after-end sequence, or at the end when there is none.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.SpecialSequenceNode;
import gui.program.WithBeforeAndAfter;
import gui.tools.LanguagePack;

public class BeforePointAndAfterEndNodeCannotMoveRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (!SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(toInsert)
				&& !SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(toInsert)) {
			return true;
		}
		if (!(parent instanceof WithBeforeAndAfter)) {
			return false;
		}
		WithBeforeAndAfter withAfterNodeSupport = (WithBeforeAndAfter) parent;
		// A node that already sits in a tree is refused, so an existing sequence cannot be moved
		// to another place.
		if (toInsert.getParent() != null) {
			return false;
		} else if (afterEndNodeAlreadyExists(toInsert, withAfterNodeSupport)) {
			return false;
		} else if (beforePointNodeAlreadyExists(toInsert, withAfterNodeSupport)) {
			return false;
		} else if (afterEndNodeCorrectPosition(toInsert, parent, index)) {
			return true;
		} else if (beforePointCorrectPosition(toInsert, parent, index, withAfterNodeSupport)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean afterEndNodeAlreadyExists(AbstractProgramNode toInsert, WithBeforeAndAfter withAfterNodeSupport) {
		if (SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(toInsert)
				&& withAfterNodeSupport.getAfterEndSequence() != null) {
			return true;
		}
		return false;
	}

	private boolean beforePointNodeAlreadyExists(AbstractProgramNode toInsert,
			WithBeforeAndAfter withAfterNodeSupport) {
		if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(toInsert)
				&& withAfterNodeSupport.getBeforeStartSequence() != null) {
			return true;
		}
		return false;
	}

	private boolean afterEndNodeCorrectPosition(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// An index equal to the child count means appending after the last child, e.g. index 3 for
		// a parent with 3 children.
		if (SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(toInsert) && parent.getChildCount() == index) {
			return true;
		}
		return false;
	}

	private boolean beforePointCorrectPosition(AbstractProgramNode toInsert, AbstractProgramNode parent, int index,
			WithBeforeAndAfter withAfterNodeSupport) {
		if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(toInsert)
				&& (parent.getChildCount() - (withAfterNodeSupport.getAfterEndSequence() != null ? 1 : 0) == index)) {
			return true;
		}
		return false;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// The same message is returned for every reason of refusal, built from the node's
		// toString.
		return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
	}
}
