/*
 * Reads a stored token expression node by taking the text of its "token" child and wrapping it in
 * an ExpressionTokenNode. marshal writes nothing. Aliases let the stored fully qualified class
 * name resolve to ExpressionTokenNode when reading.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionTokenNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionTokenNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionTokenNode> {

    public ExpressionTokenNodeConversionStrategy_v3_1() {
        super(ExpressionTokenNode.class);
    }

    @Override
    public void marshal(ExpressionTokenNode node, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionTokenNode unmarshal(PersistReader reader) {
        // The empty string is the fallback, so a node without a "token" child yields an empty
        // token instead of null. With several "token" children, the last one wins.
        String token = "";

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals("token", nodeName)) {
                token = reader.getStringValue();
            }

            reader.moveToParentNode();
        }

        return new ExpressionTokenNode(token);
    }

    @Override
    public Map<String, Class<? extends ExpressionTokenNode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            return Collections.singletonMap("gui.program.expression.ExpressionTokenNode", ExpressionTokenNode.class);
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }

}
