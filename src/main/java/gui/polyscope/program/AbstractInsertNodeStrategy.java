/*
 * Decides where a new or moved program node goes relative to the selected node, checks insertion
 * rules and then places it in the program tree. insertChild picks the parent and index from the
 * kinds of the selected and new nodes, and may wrap a move-child node in a move node made by the
 * entity factory. It runs the injected contributed rules before the built-in rules registered in
 * the constructor, and calls insertNodeInto only when no rule rejects. insertNodeInto detaches the
 * node from any current parent, inserts it, makes its whole subtree visible and selects it through
 * the root's selection model.
 */
package gui.polyscope.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramModel;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.polyscope.program.rules.insertion.BeforePointAndAfterEndNodeCannotMoveRule;
import gui.polyscope.program.rules.insertion.BeforeStartNodeCannotMoveRule;
import gui.polyscope.program.rules.insertion.CannotAddNodesToInitVariables;
import gui.polyscope.program.rules.insertion.CircleMoveCanOnlyBeInsertedToMovePNodeRule;
import gui.polyscope.program.rules.insertion.CircleMoveNodeInsertionRule;
import gui.polyscope.program.rules.insertion.DirectionAndWaypointChildInsertionRule;
import gui.polyscope.program.rules.insertion.DirectionNodeInsertionRule;
import gui.polyscope.program.rules.insertion.ElseAndElseIfNodesMustBeAddedToProperIfNode;
import gui.polyscope.program.rules.insertion.InitVariablesNodeOnlyInsertedBeforeProgramRootNodeRule;
import gui.polyscope.program.rules.insertion.MainProgramNodeCannotMoveRule;
import gui.polyscope.program.rules.insertion.MoveDirectionNodeInsertionRule;
import gui.polyscope.program.rules.insertion.MustBeTopLevelNodeRule;
import gui.polyscope.program.rules.insertion.OnlyPreProgramNodesExistBeforeMainProgram;
import gui.polyscope.program.rules.insertion.PalletNodeInsertionRule;
import gui.polyscope.program.rules.insertion.PatternNodeInsertionRule;
import gui.polyscope.program.rules.insertion.PlaceholderNodeNotAllowedRule;
import gui.polyscope.program.rules.insertion.PositionNodeMustBeChildOfMoveNode;
import gui.polyscope.program.rules.insertion.StackNodeInsertionRule;
import gui.polyscope.program.rules.insertion.SubProgramNodesCannotCallSubProgramNodes;
import gui.polyscope.program.rules.insertion.UntilNodeInsertionRule;
import gui.program.EntityFactory;
import gui.program.EventNode;
import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.MoveChildNode;
import gui.program.ProgramRootNode;
import gui.program.SubProgramNode;
import gui.program.SuppressedNode;
import gui.program.ThreadNode;
import gui.program.switchnode.CasesCanOnlyBeAddedToSwitchRule;
import gui.program.until.UntilNode;
import gui.tools.LegacyURDialogCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

/**
 * Inserts a node into the program tree model after checking the insertion
 * rules.
 *
 */
public abstract class AbstractInsertNodeStrategy implements InsertNodeStrategy {
  /**
   * Used only to wrap a MoveChildNode in a new move node when no suitable motion-defining parent
   * exists.
   */
  private final EntityFactory entityFactory;
  /**
   * Built-in rules in registration order. They are checked after the contributed rules, and the
   * first rule that rejects decides the outcome and the message.
   */
  protected final List<ProgramNodeInsertionRule> rules = new ArrayList<>();
  /**
   * Injected extra rules, checked before the built-in ones. Being a HashSet, their order is not
   * fixed, so which message appears when several reject is not predictable.
   */
  @Inject
  private Set<ProgramNodeInsertionRule> contributedRules = new HashSet<>();
  /**
   * Supplies the message shown when there is no usable selected node.
   */
  @Inject
  private TextResource textResource;

  /**
   * Registration order matters because checkRules stops at the first rejecting rule, so this order
   * decides which error the user sees when several rules would refuse.
   */
  protected AbstractInsertNodeStrategy(final EntityFactory entityFactory) {
    this.entityFactory = entityFactory;
    addRule(new CasesCanOnlyBeAddedToSwitchRule());
    addRule(new MainProgramNodeCannotMoveRule());
    addRule(new PlaceholderNodeNotAllowedRule());
    addRule(new BeforeStartNodeCannotMoveRule());
    addRule(new BeforePointAndAfterEndNodeCannotMoveRule());
    addRule(new InitVariablesNodeOnlyInsertedBeforeProgramRootNodeRule());
    addRule(new CannotAddNodesToInitVariables());
    addRule(new CircleMoveCanOnlyBeInsertedToMovePNodeRule());
    addRule(new OnlyPreProgramNodesExistBeforeMainProgram());
    // Thread, event and subprogram nodes may only be placed at the top level.
    addRule(new MustBeTopLevelNodeRule(ThreadNode.class, EventNode.class, SubProgramNode.class));
    addRule(new PositionNodeMustBeChildOfMoveNode());
    addRule(new SubProgramNodesCannotCallSubProgramNodes());
    addRule(new ElseAndElseIfNodesMustBeAddedToProperIfNode());
    addRule(new PalletNodeInsertionRule());
    addRule(new DirectionNodeInsertionRule());
    addRule(new PatternNodeInsertionRule());
    addRule(new StackNodeInsertionRule());
    addRule(new CircleMoveNodeInsertionRule());
    addRule(new MoveDirectionNodeInsertionRule());
    addRule(new UntilNodeInsertionRule());
    addRule(new DirectionAndWaypointChildInsertionRule());

  }

  /**
   * Appends to the built-in list, so rules a subclass adds are checked after all of those
   * registered here.
   */
  protected void addRule(final ProgramNodeInsertionRule rule) {
    rules.add(rule);
  }

  @Override
  public abstract boolean insert(AbstractProgramNode newNode,
      AbstractProgramNode currentNode);

  /**
   * deltaIndex is used as the position among the chosen parent's children unless a branch below
   * resets it. Returns false when nothing is selected or a rule rejects; otherwise returns the
   * result of insertNodeInto.
   */
  @Override
  public boolean insertChild(AbstractProgramNode newNode,
      final AbstractProgramNode currentNode, final int deltaIndex) {
    int index = deltaIndex;
    // A selected node without a parent, such as the root itself, counts as no selection: the
    // dialog is shown and the tree is left unchanged.
    if (currentNode == null || currentNode.getParent() == null) {
      LegacyURDialogCreator.showMessageDialog(textResource.noNodeSelected());
      return false;
    }
    AbstractProgramNode currentParentNode;
    // Rules judge the node wrapped by a SuppressedNode, while the wrapper itself is what gets
    // inserted.
    AbstractProgramNode nodeToCheck = newNode;
    if (newNode instanceof SuppressedNode) {
      final SuppressedNode sn = (SuppressedNode) newNode;
      nodeToCheck = sn.getSuppressedNode();
    }
    // With a top-level node or the main program selected, a top-level new node becomes its sibling
    // at deltaIndex; any other node becomes its first child.
    if (isTopLevelNodeOrMainProgram(currentNode)) {
      if (nodeToCheck.isOfSort(AbstractProgramNode.ProgramNodeSort.TOP_LEVEL)) {
        currentParentNode = (AbstractProgramNode) currentNode.getParent();
      } else {
        currentParentNode = currentNode;
        index = 0;
      }
    } else if (newNode instanceof UntilNode
        && !(currentNode instanceof UntilNode
            || currentNode instanceof SuppressedNode)) {
      // A new Until node under a selection that is neither an Until node nor suppressed becomes
      // that node's first child.
      currentParentNode = currentNode;
      index = 0;
    } else if (currentNode instanceof UntilNode
        && !(newNode instanceof UntilNode
            || newNode instanceof SuppressedNode)) {
      // With an Until node selected and a new node that is neither Until nor suppressed, the node
      // goes in as its first child if children are allowed, otherwise into the Until node's
      // grandparent.
      if ((currentNode).getNodeType().isChildrenAllowed()) {
        currentParentNode = currentNode;
        index = 0;
      } else {
        currentParentNode = (AbstractProgramNode) currentNode.getParent()
            .getParent();
        // The position in the grandparent is whatever the Until node's parent returns from
        // getIndexAfter when passed itself.
        index = ((AbstractProgramNode) currentNode.getParent())
            .getIndexAfter((AbstractProgramNode) currentNode.getParent());
      }
    } else {
      // Default case: the new node becomes a sibling of the selected node, and deltaIndex counts
      // among that parent's children.
      currentParentNode = (AbstractProgramNode) currentNode.getParent();
    }

    // A MoveChildNode needs a motion-defining node above it. Any exception from the lookup is
    // treated the same as finding none.
    if (newNode instanceof MoveChildNode) {
      MotionDefiningNode mdf;
      try {
        mdf = (MotionDefiningNode) currentParentNode
            .getNodeOfType(MotionDefiningNode.class);
      } catch (final Exception e) {
        mdf = null;
      }
      // With no motion-defining node, or only a top-level one, a selected motion-defining node
      // becomes the parent at index 0; otherwise the new node is wrapped in a fresh move node and
      // that wrapper is what the rules check.
      if (mdf == null
          || mdf.isOfSort(AbstractProgramNode.ProgramNodeSort.TOP_LEVEL)) {
        if (currentNode instanceof MotionDefiningNode) {
          currentParentNode = currentNode;
          index = 0;
        } else {
          newNode = entityFactory.createMoveNode((MoveChildNode) newNode);
          nodeToCheck = newNode;
        }
      }

    }

    // Any rejection aborts before the tree is touched, so the selection and the model stay as they
    // were.
    if (checkRules(index, nodeToCheck, currentParentNode,
        contributedRules)) {
      return false;
    }
    if (checkRules(index, nodeToCheck, currentParentNode, rules)) {
      return false;
    }

    return insertNodeInto(newNode, currentParentNode, index);
  }

  /**
   * Returns true when some rule rejects, the reverse of canInsert. The error dialog appears only
   * if the rejecting rule supplies a non-null message.
   */
  private boolean checkRules(final int index,
      final AbstractProgramNode nodeToCheck,
      final AbstractProgramNode currentParentNode,
      final Collection<ProgramNodeInsertionRule> rules) {
    for (final ProgramNodeInsertionRule each : rules) {
      if (!each.canInsert(nodeToCheck, currentParentNode, index)) {
        final String errorMessage = each.getErrorMessage(nodeToCheck,
            currentParentNode, index);
        if (errorMessage != null) {
          LegacyURDialogCreator.showMessageDialog(errorMessage);
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Also handles moves: an already attached node is detached before being inserted at the new
   * place.
   */
  protected boolean insertNodeInto(final AbstractProgramNode newNode,
      AbstractProgramNode parentNode, int index) {
    final ProgramModel treeModel = parentNode.getProgramTreeModel();
    final TreeNode parent = newNode.getParent();
    // if node has parent, remove it
    if (parent != null) {
      // Within the same parent, removing the node shifts later siblings down by one. Example:
      // children A, N, B, C with N at 1 and target 3; after removal the list is A, B, C, and the
      // decremented index 2 still lands N before C.
      if (parent == parentNode) {
        final int newNodeIndex = parent.getIndex(newNode);
        if (newNodeIndex < index) {
          index--;
        }
      }
      treeModel.removeNodeFromParent(newNode);
    }

    // insert nodes from removed tree into new one at new location
    treeModel.insertNodeInto(newNode, parentNode, index);
    // make sure that all nodes in sub tree are visible
    final Enumeration<?> penum = newNode.breadthFirstEnumeration();
    // Breadth-first over the inserted subtree, so every descendant is made visible, not just the
    // new node.
    while (penum.hasMoreElements()) {
      treeModel.makeVisible((AbstractProgramNode) penum.nextElement());
    }

    // Selection changes only when the node ended up attached and the tree is rooted at a
    // ProgramRootNode.
    if (newNode.getParent() != null) {
      final TreeNode root = parentNode.getRoot();
      if (root instanceof ProgramRootNode) {
        setSelectedNode((ProgramRootNode) root, newNode);
      }
    }
    // Reports success only when the node sits exactly at the requested index, so a model that
    // placed it elsewhere yields false.
    return parentNode != null && index < parentNode.getChildCount()
        && parentNode.getChildAt(index) == newNode;
  }

  /**
   * True for the main program or any direct child of the program root.
   */
  protected boolean isTopLevelNodeOrMainProgram(
      final AbstractProgramNode currentNode) {
    return (currentNode instanceof MainProgram
        || (currentNode.getParent() instanceof ProgramRootNode));
  }

  /**
   * Selection goes through the ProgramSelectionModel component that the root provides.
   */
  public void setSelectedNode(final ProgramRootNode root,
      final AbstractProgramNode node) {
    root.getComponent(ProgramSelectionModel.class).setSelected(node);
  }

}
