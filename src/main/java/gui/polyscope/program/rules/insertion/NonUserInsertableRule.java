/*
 * Blocks ContributableProgramNode instances that report isNonUserInsertable() as true from being
 * inserted; nodes of any other class pass.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.ContributableProgramNode;
import gui.tools.LanguagePack;

/**
 * Rule that marks nodes that can only be added through GUI interaction, not copy/paste.
 */
public class NonUserInsertableRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// The instanceof test comes first, so the cast and isNonUserInsertable are only reached
		// for contributable nodes.
		if (toInsert instanceof ContributableProgramNode
				&& ((ContributableProgramNode) toInsert).isNonUserInsertable()) {
			return false;
		}
		return true;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// One message covers every refusal, because the node's flag is the only reason checked.
		return LanguagePack.getTextResource().thisNodeCannotBePasted();
	}
}
