/*
 * Stores a token expression node as a single "token" string attribute and rebuilds the node from
 * that string, under the alias "ExpressionToken".
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionTokenNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionTokenNodeConversionStrategy extends ConversionStrategyTemplate<ExpressionTokenNode>
{
  public static final String TOKEN_ATTRIBUTE = "token";

  public ExpressionTokenNodeConversionStrategy()
  {
    super(ExpressionTokenNode.class);
  }

  @Override
  public void marshal(ExpressionTokenNode node, PersistWriter writer)
  {
    // Concatenating an empty string writes the token's string form, giving "null" when getToken
    // returns null; unmarshal reads it back as a plain string.
    writer.addAttribute(TOKEN_ATTRIBUTE, node.getToken() + "");
  }

  @Override
  public ExpressionTokenNode unmarshal(PersistReader reader)
  {
    return new ExpressionTokenNode(reader.getStringAttribute(TOKEN_ATTRIBUTE));
  }

  @Override
  public Map<String, Class<? extends ExpressionTokenNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionToken", ExpressionTokenNode.class);
  }

}
