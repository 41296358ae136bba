/*
 * Persists a loop program node whose kind is Forever, Counting or While. The type is written as a
 * string attribute, and the kind then decides the rest. Counting loops add a count attribute and a
 * loop-variable child, While loops add a checkContinuously attribute and an expression child, and
 * Forever loops add nothing more. Reading restores the type first, then the matching attribute,
 * and picks up the child values by node name.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;
import gui.program.LoopNode;

import java.util.Collections;
import java.util.Map;

public class LoopNodeConversionStrategy extends ProgramNodeConversionStrategyBase<LoopNode> {

    private static final String TYPE = "type";
    private static final String COUNT = "count";
    private static final String CHECK_CONTINUOUSLY = "checkContinuously";
    private static final String LOOP_VARIABLE = "loopVariable";
    private static final String EXPRESSION = "expression";

    /**
     * A two-way map, so the same table turns a type into its stored text and turns stored text
     * back into a type.
     */
    private static final BijectiveEnumMap<LoopNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<LoopNode.Type, String>(LoopNode.Type.class).
            put(LoopNode.Type.FOREVER, "Forever").
            put(LoopNode.Type.COUNTING, "Counting").
            put(LoopNode.Type.WHILE, "While").
            seal();

    private final EntityFactory entityFactory;

    public LoopNodeConversionStrategy(final EntityFactory entityFactory)
    {
        super(LoopNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(final LoopNode node, final PersistWriter writer) {
        final LoopNode.Type type = node.getType();
        writer.addAttribute(TYPE, TYPE_NAMES.getValue(type));

        // FOREVER has no case, so a Forever loop stores only its type.
        switch (type)
        {
            case COUNTING:
                writer.addAttribute(COUNT, node.getCount());
                break;
            case WHILE:
                writer.addAttribute(CHECK_CONTINUOUSLY, node.isCheckConditionInSeperateThread());
                break;
        }
    }

    @Override
    public void writeToChildNodes(final LoopNode node, final PersistWriter writer) {
        // Child nodes follow the same split as the attributes: a loop variable for Counting and an
        // expression for While.
        switch (node.getType())
        {
            case COUNTING: writer.writeNodeWithValue(LOOP_VARIABLE, node.getVariable());
                break;
            case WHILE: writer.writeNodeWithValue(EXPRESSION, node.getExpression());
                break;
        }
    }

    @Override
    protected LoopNode createNode(final PersistReader reader) {
        final LoopNode result = entityFactory.createLoopNode();
        // Children are cleared so that the loaded node holds only what is read back from the XML,
        // not anything the factory put there.
        result.removeAllChildren();
        return result;
    }

    @Override
    public void readFromAttributes(final LoopNode node, final PersistReader reader) {
        // The type is set before the switch, so setCount or setCheckConditionInSeperateThread
        // applies to a node that already has its kind.
        final LoopNode.Type type = TYPE_NAMES.getKey(reader.getStringAttribute(TYPE));
        node.setType(type);
        // If TYPE_NAMES yields null for unknown text, switching on null throws
        // NullPointerException.
        switch (type)
        {
            case COUNTING:
                node.setCount(reader.getIntegerAttribute(COUNT));
                break;
            case WHILE:
                node.setCheckConditionInSeperateThread(reader.getBooleanAttribute(CHECK_CONTINUOUSLY));
                break;
        }
    }

    @Override
    public boolean tryReadFromChildNode(final LoopNode node, final PersistReader reader) {
        final String nodeName = reader.getNodeName();
        // Matching is by node name only, so a loopVariable child is accepted even when the type is
        // not Counting.
        if (EqualsUtil.equals(LOOP_VARIABLE, nodeName)) {
            node.setVariable(reader.convertContainedValue(ProgramVariable.class));
        } else if (EqualsUtil.equals(EXPRESSION, nodeName)) {
            node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
        } else {
            // Returning false reports that this child was not consumed here.
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Class<? extends LoopNode>> getTypeAliases(final boolean forMarshalling) {
        return Collections.<String, Class<? extends LoopNode>>singletonMap("Loop", LoopNode.class);
    }

}
