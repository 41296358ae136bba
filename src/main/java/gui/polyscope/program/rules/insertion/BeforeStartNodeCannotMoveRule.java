/*
 * Limits insertion of before-start special sequence nodes and lets all other nodes through. Under
 * a ProgramRootNode the node is allowed only when the root has none yet: at index 1 if an
 * init-variables node exists and at index 0 otherwise. Under a WithBeforeAndAfter parent it must
 * have no current parent, must be the only before-start sequence, and must sit immediately before
 * any after-end sequence, or else at the end. Any other parent refuses it.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.ProgramRootNode;
import gui.program.SpecialSequenceNode;
import gui.program.WithBeforeAndAfter;
import gui.tools.LanguagePack;

public class BeforeStartNodeCannotMoveRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (!SpecialSequenceNode.SpecialSequenceType.BEFORE_START.matches(toInsert)) {
			return true;
		}

		if (isProgramRootNode(parent)) {
			ProgramRootNode programRootNode = (ProgramRootNode) parent;
			if (programRootNode.hasBeforeStart()) {
				return false;
			} else if (programRootNode.hasInitVariables()) {
				// The init-variables rule only admits that node at index 0, so before-start goes
				// right after it.
				if (index == 1) {
					return true;
				} else {
					return false;
				}
			} else {
				if (index == 0) {
					return true;
				} else {
					return false;
				}
			}
		} else if (isWithBeforeAndAfter(parent)) {
			WithBeforeAndAfter withAfterNodeSupport = (WithBeforeAndAfter) parent;
			if (toInsert.getParent() != null) {
				return false;
			} else if (withAfterNodeSupport.getBeforeStartSequence() != null) {
				return false;
			} else if (withAfterNodeSupport.getAfterEndSequence() != null) {
				// Inserting at the after-end sequence's current index places the new node just
				// before it and pushes after-end down by one.
				if (index == ((AbstractProgramNode) withAfterNodeSupport)
						.getIndex(withAfterNodeSupport.getAfterEndSequence())) {
					return true;
				} else {
					return false;
				}
			} else if (parent.getChildCount() == index) {
				return true;
			}
		}
		// Reached for parents of any other type, and for a WithBeforeAndAfter parent when the
		// index is not the end.
		return false;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
	}

	private boolean isWithBeforeAndAfter(Object object) {
		return object instanceof WithBeforeAndAfter;
	}

	private boolean isProgramRootNode(Object object) {
		return object instanceof ProgramRootNode;
	}
}
