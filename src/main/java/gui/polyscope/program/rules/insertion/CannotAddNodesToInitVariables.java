/*
 * Refuses every insertion whose target parent is an InitVariablesNode, whatever the node or index,
 * so that node cannot gain children through this check.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.InitVariablesNode;
import gui.tools.LanguagePack;

public class CannotAddNodesToInitVariables implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return !(parent instanceof InitVariablesNode);
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// The message is fixed because the parent's type is the only reason for refusal.
		return LanguagePack.getTextResource().variablesSetupCannotHaveChildNodes();
	}
}
