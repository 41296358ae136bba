/*
 * Persists an I/O expression node by writing its pin reference as a child node named "pin". On
 * reading, the read reference is passed to the node's constructor. The alias is "ExpressionIO".
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.view.domain.program.expression.ExpressionIONode;

import java.util.Collections;
import java.util.Map;

public class ExpressionIONodeConversionStrategy extends ConversionStrategyTemplate<ExpressionIONode>
{
  private static final String PIN_NODE = "pin";

  public ExpressionIONodeConversionStrategy()
  {
    super(ExpressionIONode.class);
  }

  @Override
  public void marshal(ExpressionIONode toMarshal, PersistWriter writer)
  {
    writer.writeNodeWithValue(PIN_NODE, toMarshal.getPinReference());
  }

  @Override
  public ExpressionIONode unmarshal(PersistReader reader)
  {
    PinReference reference = null;

    // If no child node is present, the constructor receives null instead of this method failing.
    if (reader.hasMoreNodes())
    {
      reference = (PinReference) reader.readValueFromChildNode(PinReference.class);
    }

    ExpressionIONode result = new ExpressionIONode(reference);

    return result;
  }

  @Override
  public Map<String, Class<? extends ExpressionIONode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionIO", ExpressionIONode.class);
  }
}
