/*
 * Persists an event node as one child node named "expression" that holds its condition. On
 * reading, that child is converted back into an ExpressionBranchNode and set on a node made by the
 * entity factory. The factory's default children are cleared first, so only what was saved ends up
 * in the node.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.EntityFactory;
import gui.program.EventNode;

import java.util.Collections;
import java.util.Map;

public class EventNodeConversionStrategy extends ProgramNodeConversionStrategyBase<EventNode>
{
  private final static String EXPRESSION = "expression";

  private final EntityFactory entityFactory;

  public EventNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(EventNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToChildNodes(EventNode node, PersistWriter writer)
  {
    // The expression is written as a child node rather than an attribute, because it is a
    // structured value that the writer converts.
    writeExpression(node, writer);
  }

  @Override
  protected EventNode createNode(PersistReader reader)
  {
    EventNode result = entityFactory.createEventNode();
    result.removeAllChildren(); //the EventNode has a default empty child added, which we need to remove since we always write the child explicitly
    return result;
  }

  @Override
  public boolean tryReadFromChildNode(EventNode node, PersistReader reader)
  {
    // Only the "expression" child is claimed. Every other child name returns false and is left for
    // other handling.
    if (EqualsUtil.equals(EXPRESSION, reader.getNodeName()))
    {
      readExpression(reader, node);
      return true;
    }
    return false;
  }

  private void writeExpression(EventNode node, PersistWriter writer)
  {
    writer.writeNodeWithValue(EXPRESSION, node.getExpression());
  }

  private void readExpression(PersistReader reader, EventNode result)
  {
    // The reader converts the current child's contained value into an ExpressionBranchNode, which
    // then replaces the node's expression.
    ExpressionBranchNode ebn = reader.convertContainedValue(ExpressionBranchNode.class);
    result.setExpression(ebn);
  }

  @Override
  public Map<String, Class<? extends EventNode>> getTypeAliases(boolean forMarshalling)
  {
    // The alias is fixed to "Event" and does not depend on forMarshalling.
    return Collections.singletonMap("Event", EventNode.class);
  }
}
