/*
 * After a program tree has been read, replaces unresolved waypoint nodes inside Until expression
 * conditions with nodes that point at the matching waypoints. One breadth-first pass collects
 * those unresolved nodes, each paired with the branch holding it, and every waypoint keyed by
 * name. A second pass performs the swaps, so a waypoint visited after the Until node that names it
 * still resolves.
 */
package gui.program.expression.persistence;

import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.ExpressionNode;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;
import com.ur.view.domain.program.expression.UnresolvedExpressionWaypointNode;

import gui.program.ProgramRootNode;
import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;
import gui.program.until.types.UntilExpressionNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnresolvedWaypoints
{
  private UnresolvedWaypoints()
  {

  }

  public static void substitute(ProgramRootNode result)
  {
    List<UnresolvedWaypointInstance> unresolved = new ArrayList<UnresolvedWaypointInstance>();
    Map<String,WaypointNode>   positions  = new HashMap<String,WaypointNode>();
    Enumeration<?> nodes = result.breadthFirstEnumeration();

    while(nodes.hasMoreElements())
    {
      Object each = nodes.nextElement();
      if(each instanceof UntilNode)
      {
        UntilTypeNode untilType = ((UntilNode) each).getSelectedTypeNode();
        if(untilType instanceof UntilExpressionNode)
        {
          ExpressionBranchNode expression = ((UntilExpressionNode) untilType).getExpression();
          // Only direct children of the selected expression branch are checked; unresolved nodes
          // inside nested branches are not collected.
          Iterator<ExpressionNode> expressionNodes = expression.iterator();
          while(expressionNodes.hasNext())
          {
            ExpressionNode expressionNode = expressionNodes.next();
            if(expressionNode instanceof UnresolvedExpressionWaypointNode)
              unresolved.add(new UnresolvedWaypointInstance((UnresolvedExpressionWaypointNode) expressionNode,expression));
          }
        }
      }
      if(each instanceof WaypointNode)
      {
        WaypointNode position = (WaypointNode) each;
        // If two waypoints share a name, the one visited later in breadth-first order replaces the
        // earlier one in the map.
        positions.put(position.getName(),position);
      }
    }

    for(UnresolvedWaypointInstance each : unresolved)
    {
      String     positionName = each.node.getPositionName();
      // A name with no matching waypoint leaves its unresolved node in place.
      if(positions.containsKey(positionName))
      {
        WaypointNode position = positions.get(positionName);
        ExpressionWaypointNode newNode = new ExpressionWaypointNode(position);
        each.parent.replaceNode(each.node,newNode);
      }
    }
  }

  /**
   * Pairs an unresolved node with its branch so replaceNode can be called on that branch after the
   * traversal finishes.
   */
  private static class UnresolvedWaypointInstance
  {
    public final UnresolvedExpressionWaypointNode node;
    public final ExpressionBranchNode             parent;

    public UnresolvedWaypointInstance(UnresolvedExpressionWaypointNode node,ExpressionBranchNode parent)
    {
      this.node   = node;
      this.parent = parent;
    }
  }
}
