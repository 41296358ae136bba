/*
 * Refuses insertion into any parent whose node type reports that children are not allowed,
 * whatever node is inserted and at whatever index.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.tools.LanguagePack;

public class NoChildrenForLeafNodes implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return parent.getNodeType().isChildrenAllowed();
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().noChildSupport();
	}
}
