/*
 * Persists an expression that refers to a waypoint by writing the waypoint inside a "Waypoint"
 * node tagged with its name. Before writing, a waypoint under another program root may be detached
 * from its parent. On reading, a child whose "reference" ends in ".." becomes an unresolved node
 * holding only the stored name, for UnresolvedWaypoints to swap later.
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;
import com.ur.view.domain.program.expression.UnresolvedExpressionWaypointNode;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.position.WaypointNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionWaypointNodeConversionStrategy extends ConversionStrategyTemplate<ExpressionWaypointNode>
{
  private static final String REFERENCE_NAME = "referenceName";
  private static final String REFERENCE = "reference";

  public ExpressionWaypointNodeConversionStrategy()
  {
    super(ExpressionWaypointNode.class);
  }

  @Override
  public void marshal(ExpressionWaypointNode toMarshal,PersistWriter writer)
  {
    WaypointNode waypoint = toMarshal.getWaypointNode();

    // The parent is cleared on the live waypoint object, so this marshal call changes the waypoint
    // itself, not just the output.
    if(waypoint != null && waypoint.getParent() != null && ProgramRootNode.get(waypoint) != DashBoard.getProgram())
    {
      AbstractProgramNode topNode = getTopNode(waypoint);
      if (!isSuppressedNode(topNode))
      {
        waypoint.setParent(null);
        Log.debug("Removed parent for " + waypoint.getName());
      }
    }
    if (waypoint != null)
    {
      // The name attribute sits beside the contained waypoint so a reader can recover the name
      // even when the contained value is not converted.
      writer.startNode("Waypoint");
      writer.addAttribute(REFERENCE_NAME, waypoint.getName());
      writer.writeContainedValue(waypoint);
      writer.endNode();
    }
  }

  /**
   * Follows parent links recursively until a node without a parent is reached, and returns that
   * node.
   */
  private AbstractProgramNode getTopNode(AbstractProgramNode node) {

    if (node.getParent() != null) // this assumes the root node does not have a parent
    {
      return getTopNode((AbstractProgramNode) node.getParent());
    }

    return node;


  }

  private boolean isSuppressedNode(AbstractProgramNode programNode)
  {
    ProgramRootNode program = DashBoard.getProgram();
    boolean suppressed = false;

    // With no dashboard program nothing counts as suppressed, so the waypoint is detached.
    if (program != null)
    {
      suppressed = program.isSuppressed(programNode);
    }

    return suppressed;
  }

  @Override
  public ExpressionWaypointNode unmarshal(PersistReader reader)
  {
    WaypointNode waypoint;

    ExpressionWaypointNode newNode = new ExpressionWaypointNode(null);

    if(reader.hasMoreNodes())
    {
      reader.moveToChildNode();

      if (isCircularWaypointReference(reader))
      {
        String desiredPosition = reader.getStringAttribute(REFERENCE_NAME);
        newNode = new UnresolvedExpressionWaypointNode(desiredPosition);
      }
      else
      {
        waypoint = (WaypointNode) reader.convertContainedValue(WaypointNode.class);
        newNode = new ExpressionWaypointNode(waypoint);
      }
      reader.moveToParentNode();
    }

    return newNode;
  }

  @Override
  public Map<String, Class<? extends ExpressionWaypointNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionWaypoint", ExpressionWaypointNode.class);
  }

  private boolean isCircularWaypointReference(PersistReader reader)
  {
    String reference = reader.getStringAttribute(REFERENCE);

    // Example: "../.." ends in ".." and counts as circular; a null reference, or one like "a/b",
    // does not.
    if(reference != null && reference.endsWith(".."))
      return true;
    else
      return false;
  }
}
