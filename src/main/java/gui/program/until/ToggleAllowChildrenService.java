/*
 * Turns a node's ability to hold children on and off as undoable program edits. A view and a node
 * provider must be bound first. setChildrenAllowed then either allows children and adds a
 * placeholder, or deletes every child and then forbids children, rolling back partial work when a
 * step fails. Each success is handed to the undo/redo service as a Reversible, whose undo performs
 * the opposite edit and registers a new Reversible with its direction flipped. Every node type
 * change is routed through ProgramUndoRedoAspect's around advice.
 */
package gui.program.until;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.reversible.Reversible;
import com.ur.view.domain.program.services.SilentEditProgramService;

import gui.program.EntityFactory;
import gui.program.PlaceholderNode;
import gui.program.ProgramUndoRedoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToggleAllowChildrenService
{
  /**
   * The node is fetched on each call, so edits act on the node current at that moment rather than
   * one fixed at bind time.
   */
  public interface NodeProvider
  {
    UntilNode getNode();
  }

  public interface View
  {
    void setToggled(boolean allowed);
  }

  private final EntityFactory entityFactory;
  private final SilentEditProgramService editProgramService;
  private final ProgramUndoRedoService undoRedoService;

  private View view;
  private ToggleAllowChildrenService.NodeProvider nodeProvider;

  /**
   * Static join point description built once by initJoinPoints and reused by every
   * setProgramNodeType call.
   */
  private static JoinPoint.StaticPart setProgramNodeTypeStaticPart;

  static
  {
    initJoinPoints();
  }

  @Inject
  public ToggleAllowChildrenService(
      EntityFactory entityFactory,
      SilentEditProgramService editProgramService,
      ProgramUndoRedoService undoRedoService)
  {
    this.entityFactory = entityFactory;
    this.editProgramService = editProgramService;
    this.undoRedoService = undoRedoService;
  }

  /**
   * Must run before setChildrenAllowed or update, since both dereference nodeProvider and update
   * also uses view.
   */
  public void bind(View view, ToggleAllowChildrenService.NodeProvider nodeProvider)
  {
    this.nodeProvider = nodeProvider;
    this.view = view;
  }

  public boolean setChildrenAllowed(boolean childrenAllowed)
  {
    UntilNode node = nodeProvider.getNode();
    if (childrenAllowed)
    {
      // Only a successful change is recorded for undo; a failed add has already reset the type
      // itself, and the false result makes the switch flip back.
      boolean added = addPlaceHolder(node);
      if (added)
        undoRedoService.consume(new ReversibleAllowChildren(node));
      return added;
    }
    else
    {
      // The removed nodes travel into the undo record so that undo can re-add exactly those nodes.
      RemovalResult removedChildren = removeChildren(node);
      if (removedChildren.success)
        undoRedoService.consume(new ReversibleRemoveChildren(node, removedChildren.children));
      return removedChildren.success;
    }
  }

  public void update()
  {
    // Called from the card's updateCard, so the switch follows the children flag of whichever node
    // is shown.
    view.setToggled(nodeProvider.getNode().getNodeType().isChildrenAllowed());
  }

  private boolean addPlaceHolder(UntilNode node)
  {
    // Children must be allowed before the placeholder can be attached; if attaching fails, the
    // type is set to (false, false).
    setProgramNodeType(node, new ProgramNodeTypeImpl(true, true));

    PlaceholderNode placeholderNode = entityFactory.createPlaceholderNode();
    if (!editProgramService.addNode(placeholderNode, node))
    {
      //edit failed: reset type to not allowing children
      setProgramNodeType(node, new ProgramNodeTypeImpl(false, false));
      return false;
    }
    return true;
  }

  private RemovalResult removeChildren(UntilNode parent)
  {
    //allow deletion of children without adding placeholder
    setProgramNodeType(parent, new ProgramNodeTypeImpl(true, false));

    // Gathers every node that each delete reports. On failure they are re-added; on success they
    // go to the undo record.
    List<AbstractProgramNode> removedChildren = new ArrayList<AbstractProgramNode>();
    // The first child is taken on each pass because a successful delete shrinks the list;
    // children() is called afresh rather than holding one enumeration over a changing list.
    while (parent.children().hasMoreElements())
    {
      AbstractProgramNode child = (AbstractProgramNode) parent.children().nextElement();
      Collection<AbstractProgramNode> removed = editProgramService.deleteNode(child);

      // A delete counts only if it returned a collection and the child really lost its parent.
      // Example: with three children where the second fails, the nodes removed with the first are
      // re-added and the result has success false.
      if (removed != null && child.getParent() == null)
      {
        removedChildren.addAll(removed);
      }
      else
      {
        //if deletion failed, restore old node type and the children already deleted
        setProgramNodeType(parent, new ProgramNodeTypeImpl(true, true));
        for (AbstractProgramNode removedChild : removedChildren)
          editProgramService.addNode(removedChild, parent);
        return new RemovalResult(false, removedChildren);
      }
    }

    //update node type to disallow children once deletion is successful
    setProgramNodeType(parent, new ProgramNodeTypeImpl(false, false));
    // With no children the loop never runs, so the result is success with an empty list, and the
    // type still ends as (false, false).
    return new RemovalResult(true, removedChildren);
  }

  //the type change runs through the undo/redo aspect's around advice
  @IgnoreProgramChanges
  private void setProgramNodeType(UntilNode node, ProgramNodeType type)
  {
    // Runtime join point for this call, with this as both the executing object and the target, and
    // node and type as arguments.
    JoinPoint joinPoint = Factory.makeJP(setProgramNodeTypeStaticPart, this, this, node, type);
    // The aspect's around advice receives the linked closure; when it proceeds, the closure calls
    // setProgramNodeType_aroundBody0, which applies the type.
    ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
        new ToggleAllowChildrenService$AjcClosure1(new Object[]{this, node, type, joinPoint})
            .linkClosureAndJoinPoint(69648));
  }

  /**
   * The body that the closure runs: only the node is changed, and the service and join point
   * arguments are unused.
   */
  static final void setProgramNodeType_aroundBody0(ToggleAllowChildrenService service, UntilNode node,
                                                   ProgramNodeType type, JoinPoint joinPoint)
  {
    node.setProgramNodeType(type);
  }

  /**
   * Describes setProgramNodeType for AspectJ reflection: its name, declaring class, parameter
   * types and names, and void return type.
   */
  private static void initJoinPoints()
  {
    Factory factory = new Factory("ToggleAllowChildrenService.java", ToggleAllowChildrenService.class);
    setProgramNodeTypeStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "setProgramNodeType", "gui.program.until.ToggleAllowChildrenService",
            "gui.program.until.UntilNode:com.ur.polyscope.program.nodes.ProgramNodeType", "node:type", "", "void"),
        174);
  }

  /**
   * Outcome of removeChildren. On success, children holds everything deleted; on failure, it holds
   * the nodes that were re-added.
   */
  private static class RemovalResult
  {
    public final boolean success;
    public final List<AbstractProgramNode> children;

    RemovalResult(boolean success, List<AbstractProgramNode> children)
    {
      this.success = success;
      this.children = children;
    }
  }

  /**
   * Undo record for enabling children. With isUndo true, undo removes the children again; with
   * false, undo re-adds the placeholder. After a successful run, an instance with the flag flipped
   * is registered, so undo and redo alternate.
   */
  private class ReversibleAllowChildren implements Reversible<AbstractProgramNode>
  {

    private final UntilNode node;
    private boolean isUndo;

    ReversibleAllowChildren(UntilNode node)
    {
      this(node, true);
    }

    ReversibleAllowChildren(UntilNode node, boolean isUndo)
    {

      this.node = node;
      this.isUndo = isUndo;
    }

    public AbstractProgramNode getTarget()
    {
      return node;
    }

    public void undo()
    {
      RemovalResult removalResult;
      boolean success;

      if (isUndo)
      {
        removalResult = removeChildren(node);
        success = removalResult.success;
      }
      else
      {
        success = addPlaceHolder(node);
      }

      if (success)
        undoRedoService.consume(new ReversibleAllowChildren(node, !isUndo));
    }
  }

  /**
   * Undo record for removing children, holding the removed nodes. With isUndo true it re-adds
   * those nodes; with false it removes the node's children again. Each success registers the
   * opposite step with the same list.
   */
  private class ReversibleRemoveChildren implements Reversible<AbstractProgramNode>
  {
    private final UntilNode node;
    private final List<AbstractProgramNode> children;
    private final boolean isUndo;

    ReversibleRemoveChildren(UntilNode node, List<AbstractProgramNode> children)
    {
      this(node, children, true);
    }

    ReversibleRemoveChildren(UntilNode node, List<AbstractProgramNode> children, boolean isUndo)
    {
      this.node = node;
      this.children = children;
      this.isUndo = isUndo;
    }

    public AbstractProgramNode getTarget()
    {
      return node;
    }

    public void undo()
    {
      boolean success;
      if (isUndo)
      {
        success = addChildren();
      }
      else
      {
        RemovalResult removalResult = removeChildren(node);
        success = removalResult.success;
      }

      if (success)
        undoRedoService.consume(new ReversibleRemoveChildren(node, children, !isUndo));
    }

    private boolean addChildren()
    {
      //allow adding children without deleting placeholder
      setProgramNodeType(node, new ProgramNodeTypeImpl(true, true));

      // Nodes are re-added in the order they were removed; the first failed add resets the type
      // and ends the loop with false.
      for (AbstractProgramNode child : children)
      {
        if (!editProgramService.addNode(child, node))
        {
          //if edit failed, reset type to not allowing children
          setProgramNodeType(node, new ProgramNodeTypeImpl(false, false));
          return false;
        }
      }
      return true;
    }

  }

}
