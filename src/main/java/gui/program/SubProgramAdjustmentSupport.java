/*
 * Prepares a sub-program tree for use under a SubProgramNode. It rejects trees that contain a
 * sub-program call among the root's children, and it renames waypoint references whose names
 * clash. fixWaypointNamesAlreadyInUse takes a name-to-Position map, such as the one
 * buildSetOfWaypointNames builds from the current program. It also adds each visited reference to
 * that map, so later references in the same sub-program are checked against earlier ones. Unique
 * names come from the injected NamingService, and error texts come from TextResource.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;
import com.ur.move.Position;
import com.ur.move.PositionReference;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.logging.Log;

import gui.program.position.WaypointNode;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SubProgramAdjustmentSupport
{
  private final NamingService namingService;

  private final TextResource textResource;

  @Inject
  public SubProgramAdjustmentSupport(final NamingService namingService, final TextResource textResource)
  {
    this.namingService = namingService;
    this.textResource = textResource;
  }

  public ErrorMessage subProgramContainsSubProgram(final String subProgramName)
  {
    return new ErrorMessage(textResource.cannotLoadSubProgram(),
        textResource.subprogramContainsASubProgramCall(subProgramName),
        textResource.subprogramContainsASubProgramCallSuggestion(subProgramName));
  }

  /**
   * Only direct children of the root are inspected, so a SubProgramNode nested deeper is not found
   * here. The resolver is shown the error at the first hit, and the loop stops.
   */
  public boolean hasContainedSubPrograms(final ProgramRootNode subProgramRootNode,
      final SubProgramNode.ConfirmationResolver resolver)
  {
    for (int i = 0; i < subProgramRootNode.getChildCount(); i++)
    {
      if (subProgramRootNode.getChildAt(i) instanceof SubProgramNode)
      {
        resolver.showError(subProgramContainsSubProgram(subProgramRootNode.getName()));
        return true;
      }
    }

    return false;
  }

  public void fixWaypointNamesAlreadyInUse(final SubProgramNode currentNode,
      final ProgramRootNode subProgramRootNode, final Map<String, Position> prNamesMap)
  {
    final Enumeration<?> en = subProgramRootNode.preorderEnumeration();
    while (en.hasMoreElements())
    {
      final Object o = en.nextElement();
      if (o instanceof PositionReference)
      {
        final PositionReference pr = (PositionReference) o;
        final Position mappedNode = prNamesMap.get(pr.getName());
        // The rename happens when a same-named entry exists with a joint vector outside the 0.001
        // tolerance. Otherwise the NamingService decides whether the name is already taken by a
        // WaypointNode.
        if (isSamePosition(pr, mappedNode) || namingService.isNameUsed(WaypointNode.class, pr.getName()))
        {
          changeNameOfMatchingNode(currentNode, subProgramRootNode, pr);
        }

        // The entry is stored after any rename, so it is keyed by the new name. If pr was
        // relinked, it maps to the shared Position. A duplicate key overwrites the earlier entry.
        prNamesMap.put(pr.getName(), pr.getPositionReference());
      }
    }
  }

  private void changeNameOfMatchingNode(final SubProgramNode currentNode,
      final ProgramRootNode subProgramRootNode, final PositionReference pr)
  {
    // Gathers names from the whole current program, when the node has a root, and from the
    // sub-program, so the new name clashes with neither.
    final NamedEntityCollection usedNames = new NamedEntityCollection();
    final ProgramRootNode rootNode = ProgramRootNode.get(currentNode);
    if (rootNode != null)
    {
      rootNode.getProgramEntitiesInSubtree(usedNames);
    }
    subProgramRootNode.getProgramEntitiesInSubtree(usedNames);

    final String newName = namingService.makeUniqueName(pr.getClass(), pr.getName(), usedNames);
    pr.setName(newName);
  }

  /**
   * Returns true only when a mapped position exists and differs beyond 0.001, which signals that a
   * rename is needed. When the positions are equal, pr is pointed at the mapped Position so both
   * share it. No mapping, or an exception (which is logged), yields false.
   */
  private static boolean isSamePosition(final PositionReference pr, final Position mappedNode)
  {
    if (mappedNode == null)
    {
      // This is not the same position - make a new one
      return false;
    }

    try
    {
      final boolean positionsEqual = mappedNode.getJointPositionVector().epsilonEquals(pr.getJointPositionVector(),
          0.001);
      if (!positionsEqual)
      {
        // This is not the same position - make a new one
        return true;
      }
      else
      {
        pr.setPositionReference(mappedNode);
      }
    }
    catch (final Exception e)
    {
      Log.error("Exception caught: ", e);
    }
    return false;
  }

  public Map<String, Position> buildSetOfWaypointNames(SubProgramNode currentNode)
  {
    final Map<String, Position> prNamesMap = new HashMap<String, Position>();
    // Unlike changeNameOfMatchingNode, the root is not checked for null here. For a name that
    // repeats, the last reference met in preorder wins.
    final Enumeration<?> en = ProgramRootNode.get(currentNode).preorderEnumeration();
    while (en.hasMoreElements())
    {
      final Object o = en.nextElement();
      if (o instanceof PositionReference)
      {
        final PositionReference prNode = (PositionReference) o;
        prNamesMap.put(prNode.getName(), prNode.getPositionReference());
      }
    }

    return prNamesMap;
  }
}
