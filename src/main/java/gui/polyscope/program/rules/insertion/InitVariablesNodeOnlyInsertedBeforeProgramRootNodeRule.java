/*
 * Lets an InitVariablesNode be inserted only as the first child, index 0, of a ProgramRootNode
 * that has none yet; all other node types are unaffected. The before-start rule relies on this and
 * places its node at index 1 when init variables exist.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.InitVariablesNode;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

public class InitVariablesNodeOnlyInsertedBeforeProgramRootNodeRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (isTypeNotInitVariablesNode(toInsert)) {
			return true;
		}
		if (isTypeNotProgramRootNode(parent)) {
			return false;
		}
		ProgramRootNode root = (ProgramRootNode) parent;
		// A second init-variables node is refused even at index 0.
		if (root.hasInitVariables()) {
			return false;
		}
		if (index == 0) {
			return true;
		}
		return false;
	}

	private boolean isTypeNotInitVariablesNode(AbstractProgramNode toInsert) {
		return !(toInsert instanceof InitVariablesNode);
	}

	private boolean isTypeNotProgramRootNode(AbstractProgramNode parent) {
		return !(parent instanceof ProgramRootNode);
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
	}
}
