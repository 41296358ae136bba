/*
 * Removes a program node from its tree model only when every removal rule accepts it and the
 * node's root is a ProgramRootNode. removeNode asks isRemovable first, and getErrorMessage reports
 * the first rejecting rule's message, so callers can explain a false result. Rules live in a list
 * in constructor order, and subclasses append more through addRule.
 */
package gui.polyscope.program;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.polyscope.program.rules.removal.CircleMoveNodeRemovalRule;
import gui.polyscope.program.rules.removal.DirectionNodeRemovalRule;
import gui.polyscope.program.rules.removal.MainProgramCannotBeRemoved;
import gui.polyscope.program.rules.removal.PalletNodeRemovalRule;
import gui.polyscope.program.rules.removal.PatternNodeRemovalRule;
import gui.polyscope.program.rules.removal.StackNodeRemovalRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes a node from the program tree model if no removal rule is violated.
 *
 */
public abstract class AbstractRemoveNodeStrategy {
  /**
   * The first rule whose canRemove is false decides both the refusal and the message.
   */
  protected final List<ProgramNodeRemovalRule> rules = new ArrayList<>();

  public AbstractRemoveNodeStrategy() {
    addRule(new PalletNodeRemovalRule());
    addRule(new PatternNodeRemovalRule());
    addRule(new StackNodeRemovalRule());
    addRule(new DirectionNodeRemovalRule());
    addRule(new CircleMoveNodeRemovalRule());
    addRule(new MainProgramCannotBeRemoved());
  }

  protected void addRule(final ProgramNodeRemovalRule rule) {
    rules.add(rule);
  }

  /**
   * Returns whether the node was actually removed; on false the model is unchanged.
   */
  public boolean removeNode(final AbstractProgramNode nodeToRemove) {
    final boolean isRemovable = isRemovable(nodeToRemove);
    if (isRemovable) {
      nodeToRemove.getProgramTreeModel().removeNodeFromParent(nodeToRemove);
    }
    return isRemovable;
  }

  public boolean isRemovable(final AbstractProgramNode nodeToRemove) {
    // Rules run before the tree check, so they receive the node even when it is detached or null.
    if ((getViolatedRule(nodeToRemove) == null) && isInTree(nodeToRemove)) {
      return true;
    }
    return false;
  }

  private boolean isInTree(final AbstractProgramNode nodeToRemove) {
    if (nodeToRemove != null
        && nodeToRemove.getRoot() instanceof ProgramRootNode) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns an empty string when no rule rejects, including when the node is refused only because
   * it is not in a program tree.
   */
  public String getErrorMessage(final AbstractProgramNode nodeToRemove) {
    final ProgramNodeRemovalRule violatedRule = getViolatedRule(nodeToRemove);
    if (violatedRule != null) {
      return violatedRule.getErrorMessage(nodeToRemove);
    }
    return "";
  }

  /**
   * Returns null when every rule accepts the node.
   */
  private ProgramNodeRemovalRule getViolatedRule(
      final AbstractProgramNode nodeToRemove) {
    ProgramNodeRemovalRule violatedRule = null;
    for (final ProgramNodeRemovalRule rule : rules) {
      if (!rule.canRemove(nodeToRemove)) {
        violatedRule = rule;
        break;
      }
    }
    return violatedRule;
  }
}
