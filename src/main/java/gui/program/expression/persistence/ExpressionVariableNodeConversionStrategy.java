/*
 * Persists an expression node that refers to a variable. The variable is written as an unnamed
 * child node and read back from that child, then wrapped in a new node. The alias is
 * "ExpressionVariable".
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.domain.program.expression.ExpressionVariableNode;
import com.ur.view.variables.core.Variable;

import java.util.Collections;
import java.util.Map;

public class ExpressionVariableNodeConversionStrategy extends ConversionStrategyTemplate<ExpressionVariableNode>
{
  public ExpressionVariableNodeConversionStrategy()
  {
    super(ExpressionVariableNode.class);
  }

  @Override
  public void marshal(ExpressionVariableNode node,PersistWriter writer)
  {
    writer.writeNodeWithValue(node.getVariable());
  }

  @Override
  public ExpressionVariableNode unmarshal(PersistReader reader)
  {
    Variable variable = null;

    // A stored node with no child produces an expression node holding a null variable.
    if(reader.hasMoreNodes())
      variable = (Variable) reader.readValueFromChildNode(Variable.class);

    return new ExpressionVariableNode(variable);
  }

  @Override
  public Map<String, Class<? extends ExpressionVariableNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionVariable", ExpressionVariableNode.class);
  }

}
