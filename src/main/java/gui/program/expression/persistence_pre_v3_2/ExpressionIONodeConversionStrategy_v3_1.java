/*
 * Stores an ExpressionIONode as its PinReference. Writing adds the reference's key as an
 * attribute, and reading converts the node's contained value back into a PinReference.
 * canUnmarshalFrom tests for that same attribute, so anything this strategy writes is read back
 * here rather than by the type-and-index strategy.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.view.domain.program.expression.ExpressionIONode;

import java.util.Collections;
import java.util.Map;

//Handles expression IO nodes that carry the "ioName" attribute
public class ExpressionIONodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionIONode> {

    private static final String IO_NAME_ATTRIBUTE = "ioName";

    public ExpressionIONodeConversionStrategy_v3_1() {
        super(ExpressionIONode.class);
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        //nodes without the "ioName" attribute are handled by ExpressionIONodeConversionStrategy_v3_0
        return reader.getStringAttribute(IO_NAME_ATTRIBUTE) != null;
    }


    @Override
    public void marshal(ExpressionIONode node, PersistWriter writer) {
        // Needs a node with a non-null pin reference. The key written here is what makes
        // canUnmarshalFrom accept the node on a later read.
        writer.addAttribute(IO_NAME_ATTRIBUTE, node.getPinReference().getKey());
    }


    @Override
    public ExpressionIONode unmarshal(PersistReader reader) {
        // The whole node content is converted as a PinReference, so no child names are checked
        // here.
        return new ExpressionIONode((PinReference)reader.convertContainedValue(PinReference.class));
    }



    @Override
    public Map<String, Class<? extends ExpressionIONode>> getClassAliases(boolean forMarshalling) {
        // Returns the same short alias for reading and for writing.
        return Collections.singletonMap("ExpressionIONode", ExpressionIONode.class);
    }
}
