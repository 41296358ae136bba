/*
 * Rebuilds an Expression from stored data in one of two layouts: a plain string under "s", or a
 * node tree under "exp" that goes to the injected branch-node strategy. The reader is already
 * positioned on the "exp" child when that strategy is called, so it sees the tree's children
 * directly. marshal writes nothing. When both children are present, the later one decides the
 * expression.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;

import java.util.Collections;
import java.util.Map;

public class ExpressionConversionStrategy_v3_1 extends ConversionStrategyTemplate<Expression> {

    /**
     * Injected, so the caller chooses which branch-node strategy parses the "exp" child. It must
     * be non-null whenever such a child appears.
     */
    private final ConversionStrategy<ExpressionBranchNode> expressionBranchNodeConverter;


    public ExpressionConversionStrategy_v3_1(ConversionStrategy<ExpressionBranchNode> expressionBranchNodeConverter) {
        super(Expression.class);
        this.expressionBranchNodeConverter = expressionBranchNodeConverter;
    }


    @Override
    public void marshal(Expression expression, PersistWriter writer) {
        // no-op
    }

    @Override
    public Expression unmarshal(PersistReader reader) {
        Expression expression = new Expression();

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (EqualsUtil.equals("s", reader.getNodeName())) {
                // The string form is wrapped in a branch node built from text, so both layouts end
                // up with the same kind of root.
                expression.setExpression(new ExpressionBranchNode(reader.getStringValue()));
            }
            else if (EqualsUtil.equals("exp", reader.getNodeName())) {
                expression.setExpression(expressionBranchNodeConverter.unmarshal(reader));
            }

            reader.moveToParentNode();
        }

        return expression;
    }


    @Override
    public Map<String, Class<? extends Expression>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            // Only reading maps the stored fully qualified name to Expression.
            return Collections.singletonMap("gui.program.Expression", Expression.class);
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }
}
