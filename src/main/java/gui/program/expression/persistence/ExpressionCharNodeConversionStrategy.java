/*
 * Persists a single-character expression node as one attribute with no child nodes, and rebuilds
 * it by reading that attribute back as a char, under the alias "ExpressionChar".
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionCharNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionCharNodeConversionStrategy extends ConversionStrategyTemplate<ExpressionCharNode>
{
  /**
   * Attribute key used by both marshal and unmarshal; the two methods must use the same name for
   * the written value to be found again on reading.
   */
  public static final String CHARACTER_ATTRIBUTE = "character";

  public ExpressionCharNodeConversionStrategy()
  {
    super(ExpressionCharNode.class);
  }

  @Override
  public void marshal(ExpressionCharNode toMarshal,PersistWriter writer)
  {
    char character = toMarshal.getCharacter();
    writer.addAttribute(CHARACTER_ATTRIBUTE, character);
  }

  @Override
  public ExpressionCharNode unmarshal(PersistReader reader)
  {
    return new ExpressionCharNode(reader.getCharAttribute(CHARACTER_ATTRIBUTE));
  }

  @Override
  public Map<String, Class<? extends ExpressionCharNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionChar", ExpressionCharNode.class);
  }

}
