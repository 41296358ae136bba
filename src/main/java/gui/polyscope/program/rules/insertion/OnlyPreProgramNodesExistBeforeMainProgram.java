package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

/**
 * Top level nodes inserted into the program root may only be placed before the main program when they are
 * pre-program nodes; all other top level nodes must go after the main program.
 */
public class OnlyPreProgramNodesExistBeforeMainProgram implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (!toInsert.isOfSort(AbstractProgramNode.ProgramNodeSort.TOP_LEVEL)) {
			return true;
		} else if (!isProgramRootNode(parent)) {
			return true;
		} else if (toInsert.isOfSort(AbstractProgramNode.ProgramNodeSort.PRE_PROGRAM)) {
			return true;
		} else {
			ProgramRootNode rootNode = (ProgramRootNode) parent;
			int mainProgramIndex = rootNode.getIndex(rootNode.getMainProgram());
			if (index > mainProgramIndex) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
	}

	private boolean isProgramRootNode(Object object) {
		return object instanceof ProgramRootNode;
	}
}
