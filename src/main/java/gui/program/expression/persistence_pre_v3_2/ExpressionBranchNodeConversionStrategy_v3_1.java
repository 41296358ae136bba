/*
 * Rebuilds an ExpressionBranchNode from stored data by collecting every child found under an
 * "exprNodes" element. marshal writes nothing, so this strategy only serves reading. unmarshal
 * walks the reader's children and hands each list entry to whatever strategy the reader picks for
 * ExpressionNode. getClassAliases maps the stored fully qualified class name to the current type
 * only when reading.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.ExpressionNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionBranchNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionBranchNode> {

    
    public ExpressionBranchNodeConversionStrategy_v3_1() {
        super(ExpressionBranchNode.class);
    }

    @Override
    public void marshal(ExpressionBranchNode abstractExpressionNode, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionBranchNode unmarshal(PersistReader reader) {
        ExpressionBranchNode abstractExpressionNode = new ExpressionBranchNode();

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            // Children with any other name are entered and left without being read.
            if (EqualsUtil.equals("exprNodes", reader.getNodeName())) {
                while (reader.hasMoreNodes()) {
                    // Stored order is kept because each read value is appended in turn; an empty
                    // "exprNodes" element yields a branch with no children.
                    abstractExpressionNode.add((ExpressionNode)reader.readValueFromChildNode(ExpressionNode.class));
                }
            }

            // Each moveToChildNode is paired with moveToParentNode, so the outer hasMoreNodes
            // keeps testing siblings at this node's level.
            reader.moveToParentNode();
        }

        return abstractExpressionNode;
    }

    @Override
    public Map<String, Class<? extends ExpressionBranchNode>> getClassAliases(boolean forMarshalling) {
        return forMarshalling ? Collections.emptyMap() :
                Collections.singletonMap("gui.program.expression.ExpressionBranchNode", ExpressionBranchNode.class);
    }

}
