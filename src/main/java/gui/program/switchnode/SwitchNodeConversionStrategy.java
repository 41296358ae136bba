/*
 * Persists a SwitchNode. On write it stores the expression as a child node named "expression". On
 * read it creates a switch through EntityFactory, removes its children, and sets the expression
 * when that child node comes up. The type alias is "Switch".
 */
package gui.program.switchnode;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.EntityFactory;
import gui.program.persistence.ProgramNodeConversionStrategyBase;

import java.util.Collections;
import java.util.Map;

public class SwitchNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SwitchNode> {

    private final EntityFactory entityFactory;

    private static final String EXPRESSION = "expression";

    public SwitchNodeConversionStrategy(EntityFactory entityFactory) {
        super(SwitchNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToChildNodes(SwitchNode node, PersistWriter writer) {
        writer.writeNodeWithValue(EXPRESSION, node.getExpression());
    }

    @Override
    protected SwitchNode createNode(PersistReader reader) {
        SwitchNode switchNode = entityFactory.createSwitch();
        // Whatever children the factory gives the new switch are removed, so after loading only
        // the persisted children are present.
        switchNode.removeAllChildren();
        return switchNode;
    }

    @Override
    public boolean tryReadFromChildNode(SwitchNode node, PersistReader reader) {
        String nodeName = reader.getNodeName();
        if (EqualsUtil.equals(EXPRESSION, nodeName)) {
            // Goes through setExpression, so a loaded expression also passes through the undo/redo
            // and entities-change aspects. Any other node name returns false and is not consumed
            // here.
            node.setExpression((ExpressionBranchNode) reader.convertContainedValue(ExpressionBranchNode.class));
            return true;
        }

        return false;
    }

    @Override
    public Map<String, Class<? extends SwitchNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends SwitchNode>>singletonMap("Switch", SwitchNode.class);
    }
}
