/*
 * Wraps another insertion rule to limit which until types may go under a parent. For an until node
 * that the wrapped rule accepts, the answer comes from UntilNode.canBeOfType on its selected type
 * and the parent. Until nodes the wrapped rule refuses pass here, as do all other nodes.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.until.UntilNode;
import gui.tools.LanguagePack;

public class UntilNodeCountRestrictionRule implements ProgramNodeInsertionRule {

  /**
   * Used as a gate, so canBeOfType is only consulted for placements this wrapped rule accepts.
   */
  private ProgramNodeInsertionRule untilInsertionRule;

  public UntilNodeCountRestrictionRule(ProgramNodeInsertionRule untilInsertionRule) {
    this.untilInsertionRule = untilInsertionRule;
  }

  @Override
  public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    if (toInsert instanceof UntilNode && untilInsertionRule.canInsert(toInsert, parent, index)) {
      return UntilNode.canBeOfType(((UntilNode) toInsert).getSelectedTypeNode(), parent);
    }

    return true;
  }

  @Override
  public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    String title;
    // This assumes toInsert is an until node, since the cast fails for any other node. The
    // selected type picks the name placed into the message, and types not listed give empty text.
    switch (((UntilNode) toInsert).getSelectedTypeNode().getType()) {
    case EXPRESSION:
      title = LanguagePack.getCommandNamesResource().Expression();
      break;
    case DISTANCE:
      title = LanguagePack.getTextResource().Distance();
      break;
    case TOOL_CONTACT_DETECTION:
      title = LanguagePack.getTextResource().toolContact();
      break;
    case REACHED_WAYPOINT:
      title = LanguagePack.getCommandNamesResource().ReachedWaypoint();
      break;
    case IO:
      title = LanguagePack.getTextResource().untilIO();
      break;
    default:
      title = "";
      break;
    }
    return LanguagePack.getTextResource().CannotAddUntilNode(title);
  }
}
