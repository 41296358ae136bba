/*
 * Saves and restores a direction node. The stop-at-distance setting goes in an attribute, and the
 * stop expression and the variable go in named child nodes. Neither stop flag is stored on its
 * own. On reading, each flag is set to true only when its attribute or child node is present, so a
 * flag that was false simply leaves nothing in the output. The node being filled comes from the
 * injected entity factory.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.DirectionNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class DirectionNodeConversionStrategy extends ProgramNodeConversionStrategyBase<DirectionNode>
{
  private static final String STOP_DISTANCE = "stopDistance";
  private static final String STOP_EXPRESSION = "stopExpression";
  private static final String VARIABLE = "variable";

  private final EntityFactory entityFactory;

  public DirectionNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(DirectionNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(DirectionNode node, PersistWriter writer)
  {
    // The attribute is written only when distance stopping is on. Its presence is what
    // readFromAttributes uses to turn the flag back on.
    if (node.isStopAtDistance())
      writer.addAttribute(STOP_DISTANCE, node.getMaxDistance());
  }

  @Override
  public void writeToChildNodes(DirectionNode node, PersistWriter writer)
  {
    if (node.isStopAtExpression())
      writer.writeNodeWithValue(STOP_EXPRESSION, node.getExpression());

    // Unlike the stop expression, the variable child is written every time, whatever the stop
    // settings are.
    writer.writeNodeWithValue(VARIABLE, node.getVariable());
  }

  @Override
  protected DirectionNode createNode(PersistReader reader)
  {
    return entityFactory.createDirectionNode();
  }

  @Override
  public void readFromAttributes(DirectionNode node, PersistReader reader)
  {
    // Presence is checked with a string read before the double is parsed. When the attribute is
    // absent, both the flag and the distance keep the values the factory gave them.
    if (reader.getStringAttribute(STOP_DISTANCE) != null)
    {
      node.setStopAtDistance(true);
      node.setMaxDistance(reader.getDoubleAttribute(STOP_DISTANCE));
    }
  }

  @Override
  public boolean tryReadFromChildNode(DirectionNode node, PersistReader reader)
  {
    String nodeName = reader.getNodeName();

    // Each recognised child name sets its properties and reaches the final return of true. Any
    // other name returns false, meaning the child was not consumed here.
    if (EqualsUtil.equals(STOP_EXPRESSION, nodeName))
    {
      node.setStopAtExpression(true);
      node.setExpression(reader.<ExpressionBranchNode> convertContainedValue(ExpressionBranchNode.class));
    }
    else if (EqualsUtil.equals(VARIABLE, nodeName))
    {
      node.setVariable(reader.<ProgramVariable> convertContainedValue(ProgramVariable.class));
    }
    else
    {
      return false;
    }

    return true;
  }

  @Override
  public Map<String, Class<? extends DirectionNode>> getTypeAliases(boolean forMarshalling)
  {
    // The alias "Direction" maps to DirectionNode, and the same map is returned whether
    // forMarshalling is true or false.
    return Collections.singletonMap("Direction", DirectionNode.class);
  }
}
