/*
 * Defines a program node that holds one of three special sequence kinds and derives its display
 * label, its placement sorts and its run restrictions from that kind. The kind is not set by the
 * constructor, so setType must be called first. Until then, toString throws NullPointerException
 * because it switches on the kind. A BEFORE_START node whose parent is a ProgramRootNode blocks
 * starting from selection for itself and its children. A BEFORE_POINT node blocks pausing for
 * itself and its children. The command panel shown for this node is SpecialSequenceCard.
 */
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.wizards.SpecialSequenceCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SpecialSequenceNode extends AbstractProgramNode implements CommandPanelProvider {

  /**
   * Null until setType is called. While it is null, every equality check against a kind below is
   * false and every inequality check is true.
   */
  private SpecialSequenceType specialSequenceType;

  @Inject
  SpecialSequenceNode() {
    super(new ProgramNodeTypeImpl(true, true));
    setNodeTypeName(LanguagePack.getCommandNamesResource().SpecialSequence());
  }

  @Override
  public boolean isSuppressible() {
    return false;
  }

  @Override
  public boolean isOfSort(ProgramNodeSort sort) {
    // Only BEFORE_START reports the TOP_LEVEL and PRE_PROGRAM sorts. The other kinds, and a node
    // with no kind yet, report no sort.
    switch (sort) {
      case TOP_LEVEL:
        return getType() == SpecialSequenceType.BEFORE_START;
      case PRE_PROGRAM:
        return getType() == SpecialSequenceType.BEFORE_START ? true : false;
      default:
        return false;
    }
  }

  @Override
  public SpecialSequenceNode clone() {
    return (SpecialSequenceNode) super.clone();
  }

  public SpecialSequenceType getType() {
    return specialSequenceType;
  }

  public void setType(final SpecialSequenceType specialSequenceType) {
    this.specialSequenceType = specialSequenceType;
  }

  @Override
  public String toString() {
    switch (specialSequenceType) {
      case BEFORE_START:
        return LanguagePack.getCommandNamesResource().BeforeStart();
      case BEFORE_POINT:
        return LanguagePack.getCommandNamesResource().BeforeStart();
      case AFTER_END:
        return LanguagePack.getCommandNamesResource().AfterEnd();
      default:
        throw new IllegalStateException("Unknown SpecialSequenceNode " + specialSequenceType);
    }
  }

  @Override
  public Class<? extends CommandPanel<SpecialSequenceNode>> getCardClass() {
    return SpecialSequenceCard.class;
  }

  /**
   * matches lets a kind act as a test on any object. It is true only for a SpecialSequenceNode
   * whose kind is this constant, and false for any other object, including null.
   */
  public enum SpecialSequenceType {
    BEFORE_START, BEFORE_POINT, AFTER_END;

    public boolean matches(final Object object) {
      if (object instanceof SpecialSequenceNode) {
        final SpecialSequenceNode sequenceNode = ((SpecialSequenceNode) object);
        return sequenceNode.getType() == this ? true : false;
      }
      return false;
    }
  }

  @Override
  public boolean isUndefined() {
    if (super.isUndefined()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean canStartFromSelection() {
    // Only a BEFORE_START node sitting directly under a ProgramRootNode is refused here. A nested
    // BEFORE_START node defers to the superclass answer.
    return super.canStartFromSelection() && !isTopLevelBeforeStartNode();
  }

  @Override
  protected boolean canChildrenStartFromSelection() {
    return super.canChildrenStartFromSelection() && !isTopLevelBeforeStartNode();
  }

  @Override
  public boolean canPauseOnNode() {
    // BEFORE_POINT refuses pausing on the node, and canChildrenPauseOnNode refuses it inside the
    // node, whatever the superclass allows.
    return super.canPauseOnNode() && getType() != SpecialSequenceType.BEFORE_POINT;
  }

  @Override
  protected boolean canChildrenPauseOnNode() {
    return super.canChildrenPauseOnNode() && getType() != SpecialSequenceType.BEFORE_POINT;
  }

  private boolean isTopLevelBeforeStartNode() {
    return getType() == SpecialSequenceType.BEFORE_START && getParent() instanceof ProgramRootNode;
  }
}
