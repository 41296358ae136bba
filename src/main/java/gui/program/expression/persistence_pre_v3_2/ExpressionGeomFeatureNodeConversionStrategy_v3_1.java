/*
 * Reads a stored geometry-feature expression node and rebuilds it around the GeomFeatureReference
 * found in its "featureReference" child. marshal writes nothing. The reference is converted by
 * whatever strategy the reader picks for GeomFeatureReference. Aliases let the stored class name
 * resolve to ExpressionGeomFeatureNode when reading.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;

import gui.program.services.geom.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ExpressionGeomFeatureNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionGeomFeatureNode> {

    public ExpressionGeomFeatureNodeConversionStrategy_v3_1() {
        super(ExpressionGeomFeatureNode.class);
    }

    @Override
    public void marshal(ExpressionGeomFeatureNode toMarshal, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionGeomFeatureNode unmarshal(PersistReader reader) {
        // Stays null when no "featureReference" child exists, and that null is passed to the new
        // node unchanged.
        GeomFeatureReference geomFeatureReference = null;

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (EqualsUtil.equals("featureReference", reader.getNodeName())) {
                geomFeatureReference = (GeomFeatureReference)reader.convertContainedValue(GeomFeatureReference.class);
            }

            reader.moveToParentNode();
        }

        ExpressionGeomFeatureNode abstractExpressionNode = new ExpressionGeomFeatureNode();
        // The reference is applied only after every child has been read, so if the child appears
        // more than once the last one is used.
        abstractExpressionNode.initialSetFeatureReference(geomFeatureReference);

        return abstractExpressionNode;
    }

    @Override
    public Map<String, Class<? extends ExpressionGeomFeatureNode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            return Collections.singletonMap("gui.program.expression.ExpressionGeomFeatureNode", ExpressionGeomFeatureNode.class);
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }

}
