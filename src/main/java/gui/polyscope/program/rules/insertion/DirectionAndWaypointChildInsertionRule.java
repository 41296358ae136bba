package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.direction.MoveDirectionNode;
import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;
import gui.tools.LanguagePack;

/**
 * Ensures that a node can only be a child of a MoveDirectionNode or a WaypointNode when it is an UntilNode.
 *
 */
public class DirectionAndWaypointChildInsertionRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (parent instanceof MoveDirectionNode || parent instanceof WaypointNode) {
			return toInsert instanceof UntilNode;
		}
		return true;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().AddUntilWarning();
	}
}
