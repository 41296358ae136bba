/*
 * Reads a stored variable expression node, converting its "variable" child with whichever strategy
 * the reader picks for Variable and wrapping the result in an ExpressionVariableNode. marshal
 * writes nothing. The stored class name aliases to ExpressionVariableNode only when reading.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.domain.program.expression.ExpressionVariableNode;
import com.ur.view.variables.core.Variable;

import java.util.Collections;
import java.util.Map;

public class ExpressionVariableNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionVariableNode> {

    public ExpressionVariableNodeConversionStrategy_v3_1() {
        super(ExpressionVariableNode.class);
    }

    @Override
    public void marshal(ExpressionVariableNode node, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionVariableNode unmarshal(PersistReader reader) {
        // Stays null if no "variable" child is found, and the node is then built around null.
        Variable variable = null;

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals("variable", nodeName)) {
                // The conversion runs inside the child, and the moveToParentNode below returns the
                // reader to this node's level. A later "variable" child replaces an earlier one.
                variable = (Variable)reader.convertContainedValue(Variable.class);
            }

            reader.moveToParentNode();
        }

        return new ExpressionVariableNode(variable);
    }

    @Override
    public Map<String, Class<? extends ExpressionVariableNode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            return Collections.singletonMap("gui.program.expression.ExpressionVariableNode", ExpressionVariableNode.class);
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }

}
