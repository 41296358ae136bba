/*
 * Forces nodes of the configured classes to be inserted only directly under a ProgramRootNode.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

public class MustBeTopLevelNodeRule implements ProgramNodeInsertionRule {

	/**
	 * Instances of these classes, subclasses included through isInstance, must be top level; an
	 * empty array makes the rule accept everything.
	 */
	private final Class<?>[] requiredTopLevel;

	public MustBeTopLevelNodeRule(Class<?>... requiredTopLevel) {
		this.requiredTopLevel = requiredTopLevel;
	}

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		for (Class<?> each : requiredTopLevel) {
			if (each.isInstance(toInsert)) {
				// The first matching class decides, and the index is never checked.
				return parent instanceof ProgramRootNode;
			}
		}
		return true;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().nodeMustBeAtTheTopLevel(toInsert.toString());
	}
}
