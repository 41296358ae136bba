/*
 * Decides which parents an until node may go under, based on its selected type. Distance untils go
 * only under move-direction nodes, and reached-waypoint untils only under waypoint nodes. Other
 * types may go under either. Nodes that are not until nodes always pass. getErrorMessage picks a
 * warning for the type, falling back to a general one.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;

import gui.program.direction.MoveDirectionNode;
import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;
import gui.tools.LanguagePack;

public class UntilNodeInsertionRule implements ProgramNodeInsertionRule {

    @Override
    public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
      if (toInsert instanceof UntilNode) {
        // The type-specific cases return at once, so the general check below applies only to other
        // types. For example, a distance until under a waypoint returns false here.
        if (((UntilNode) toInsert).getSelectedTypeNode().getType() == UntilTypeNode.Type.DISTANCE)
          return parent instanceof MoveDirectionNode;
        if (((UntilNode) toInsert).getSelectedTypeNode().getType() == UntilTypeNode.Type.REACHED_WAYPOINT) {
          return parent instanceof WaypointNode;
        }
        if (!(parent instanceof WaypointNode) && !(parent instanceof MoveDirectionNode))
          return false;
      }
      return true;
    }

    @Override
    public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    	String errorMessage;
        // Like the cast elsewhere, this expects an until node. Tool-contact detection has no case
        // of its own, so it gets the general warning.
        switch (((UntilNode)toInsert).getSelectedTypeNode().getType()) {
        case EXPRESSION:
        	errorMessage = LanguagePack.getTextResource().AddUntilExpressionWarning();
        	break;
        case DISTANCE:
        	errorMessage = LanguagePack.getTextResource().AddUntilDistanceWarning();
        	break;
        case REACHED_WAYPOINT:
        	errorMessage = LanguagePack.getTextResource().AddUntilReachedWarning();
        	break;
        case IO:
        	errorMessage = LanguagePack.getTextResource().AddUntilIOWarning();
        	break;
        default:
        	errorMessage = LanguagePack.getTextResource().AddUntilWarning();
       	    break;
        }
        return errorMessage;
    }
}
