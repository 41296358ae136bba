/*
 * Converts an expression branch node to and from a persisted tree. Each child is written as its
 * own nested node. On reading, a branch is rebuilt from those nested nodes in the order they
 * appear. The name "ExpressionBranch" is the alias for the branch class.
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.ExpressionNode;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class ExpressionBranchNodeConversionStrategy extends ConversionStrategyTemplate<ExpressionBranchNode>
{
  public ExpressionBranchNodeConversionStrategy()
  {
    super(ExpressionBranchNode.class);
  }

  @Override
  public void marshal(ExpressionBranchNode toMarshal, PersistWriter writer)
  {
    // Children are written in iteration order and unmarshal appends them in read order, so their
    // order survives a round trip.
    Iterator<ExpressionNode> children = toMarshal.iterator();
    while(children.hasNext())
      writer.writeNodeWithValue(children.next());
  }

  @Override
  public ExpressionBranchNode unmarshal(PersistReader reader)
  {
    ExpressionBranchNode result = new ExpressionBranchNode();

    while(reader.hasMoreNodes())
    {
      // Each child is entered before its value is converted and left afterwards, so the next
      // hasMoreNodes check looks at the next sibling.
      reader.moveToChildNode();
      result.add((ExpressionNode) reader.convertContainedValue(ExpressionNode.class));
      reader.moveToParentNode();
    }

    return result;
  }

  @Override
  public Map<String, Class<? extends ExpressionBranchNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionBranch", ExpressionBranchNode.class);
  }

}
