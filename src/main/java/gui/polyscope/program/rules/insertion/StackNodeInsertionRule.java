/*
 * Restricts the children of a stack node. Parents that are not stacks accept anything. A stack
 * takes only anchored sequences, waypoints, direction nodes, and special sequences of the
 * before-point or after-end type, and refuses a node it already holds. Every refusal reports the
 * same fixed section message.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.AnchoredSequenceNode;
import gui.program.DirectionNode;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;
import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

public class StackNodeInsertionRule implements ProgramNodeInsertionRule {

  @Override
  public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {

    if (!(parent instanceof StackNode))
      return true;

    StackNode stack = (StackNode) parent;

    // Checked before the type test, so a duplicate is refused even when its type is allowed.
    if (stack.containsChild(toInsert))
      return false;

    if (!ClassUtils.isInstanceOfAny(toInsert, new Class[] { AnchoredSequenceNode.class, WaypointNode.class, SpecialSequenceNode.class,
        DirectionNode.class })) {
      return false;
    }

    // For example, a before-point sequence passes and returns true, while any other special type
    // is refused.
    if (toInsert instanceof SpecialSequenceNode) {
      SpecialSequenceNode node = (SpecialSequenceNode) toInsert;
      if (!EqualsUtil.equalsOneOf(node.getType(), new SpecialSequenceNode.SpecialSequenceType[] { SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT,
          SpecialSequenceNode.SpecialSequenceType.AFTER_END })) {
        return false;
      }
    }

    return true;
  }

  @Override
  public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    return LanguagePack.getTextResource().thisSectionCannotBeAltered();
  }
}
