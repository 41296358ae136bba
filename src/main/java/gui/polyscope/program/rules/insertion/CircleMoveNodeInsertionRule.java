package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.CircleMoveNode;
import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

/**
 * Rule that ensures an existing waypoints cannot trigger a paste operation onto a circle move. In others words, two
 * waypoints cannot be copied/pasted to a circle move because there is no place for the 3rd waypoint. If you could
 * paste a waypointnode to a circle move, then you already have two waypoints...
 *
 */
public class CircleMoveNodeInsertionRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (!(parent instanceof CircleMoveNode)) {
			return true; // not circle move
		} else if (parent.getChildCount() < 2 && toInsert instanceof WaypointNode) {
			return true;
		}
		return false;
	}

	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return LanguagePack.getTextResource().thisSectionCannotBeAltered();
	}

}
