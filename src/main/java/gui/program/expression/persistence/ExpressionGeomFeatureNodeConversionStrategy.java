/*
 * Persists an expression node that points at a geometric feature. The feature reference is written
 * as a child node named "feature". Reading creates an empty node and then sets the reference on
 * it. The alias is "ExpressionGeomFeature".
 */
package gui.program.expression.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;

import gui.program.services.geom.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ExpressionGeomFeatureNodeConversionStrategy extends ConversionStrategyTemplate<ExpressionGeomFeatureNode>
{
  private static final String FEATURE_REFERENCE_NODE = "feature";

  public ExpressionGeomFeatureNodeConversionStrategy()
  {
    super(ExpressionGeomFeatureNode.class);
  }

  @Override
  public void marshal(ExpressionGeomFeatureNode toMarshal, PersistWriter writer)
  {
    writer.writeNodeWithValue(FEATURE_REFERENCE_NODE, toMarshal.getReference());
  }

  @Override
  public ExpressionGeomFeatureNode unmarshal(PersistReader reader)
  {
    GeomFeatureReference reference = null;

    // With no child node the reference stays null and the node is still created, so a stored node
    // without a feature reads back holding a null reference.
    if (reader.hasMoreNodes())
      reference = (GeomFeatureReference) reader.readValueFromChildNode(GeomFeatureReference.class);

    ExpressionGeomFeatureNode result = new ExpressionGeomFeatureNode();
    // The reference is applied after construction rather than passed to the constructor.
    result.initialSetFeatureReference(reference);

    return result;
  }

  @Override
  public Map<String, Class<? extends ExpressionGeomFeatureNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionGeomFeature", ExpressionGeomFeatureNode.class);
  }
}
