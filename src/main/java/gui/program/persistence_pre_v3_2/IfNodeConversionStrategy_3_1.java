/*
 * Reads an if, else-if or else program node stored in the older layout into an IfNode. An
 * IfNodeBuilder takes a child-free node from the EntityFactory. From the child element named after
 * the old IfNode class, it reads the branch type, the condition expression, the separate-thread
 * flag and the removed-siblings container. TYPE_NAMES turns the stored type text into an
 * IfNode.Type, and the old class name is aliased only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;

import gui.program.EntityFactory;
import gui.program.IfNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IfNodeConversionStrategy_3_1 extends ConversionStrategyTemplate<IfNode> {

    private class IfNodeBuilder extends LegacyProgramNodeBuilder<IfNode> {

        protected IfNodeBuilder(PersistReader reader) {
            super(IfNode.class, reader);
        }

        @Override
        protected IfNode createNode() {
            final IfNode result = entityFactory.createIfNode();
            // Children are removed so the built node starts with none, whatever the factory put
            // into it.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(IfNode node, PersistReader reader) {
            // Any child not named after the old IfNode class is declined with false before the
            // reader moves.
            if (!EqualsUtil.equals(GUINAME_IF_NODE, reader.getNodeName())) {
                return false;
            }

            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals(TYPE, nodeName)) {
                        node.setType(TYPE_NAMES.getKey(reader.getStringValue()));
                    } else if (EqualsUtil.equals(EXPRESSION, nodeName)) {
                        // The reader converts the element to an Expression, and only its
                        // getExpression() value is kept on the node.
                        node.setExpression(((Expression) reader.convertContainedValue(Expression.class)).getExpression());
                    } else if (EqualsUtil.equals(CHECK_CONDITION_IN_SEPARATE_THREAD, nodeName)) {
                        node.setCheckConditionInSeperateThread(reader.getBooleanValue());
                    } else if (EqualsUtil.equals(REMOVED_SIBLINGS, nodeName)) {
                        // The reader converts the element as a List, which becomes the node's
                        // removed-siblings container.
                        node.setRemovedSiblingsContainer((List) reader.convertContainedValue(List.class));
                    }

                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            return true;
        }

    }


    private static final String EXPRESSION = "expr";
    private static final String REMOVED_SIBLINGS = "removedChildrenContainer";
    private static final String TYPE = "type";
    /**
     * The stored element name is spelled "Seperate"; matching is exact, so this text must equal
     * the persisted name.
     */
    private static final String CHECK_CONDITION_IN_SEPARATE_THREAD = "checkConditionInSeperateThread";

    /**
     * Reverse lookup turns stored text into a type, for example "ELSEIF_NODE" into
     * IfNode.Type.ELSE_IF.
     */
    private static final BijectiveEnumMap<IfNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<IfNode.Type, String>(IfNode.Type.class)
            .put(IfNode.Type.IF, "IF_NODE")
            .put(IfNode.Type.ELSE_IF, "ELSEIF_NODE")
            .put(IfNode.Type.ELSE, "ELSE_NODE")
            .seal();

    public static final String GUINAME_IF_NODE = "gui.program.IfNode";


    private final EntityFactory entityFactory;


    public IfNodeConversionStrategy_3_1(EntityFactory entityFactory) {
        super(IfNode.class);
        this.entityFactory = entityFactory;
    }


    @Override
    public void marshal(IfNode node, PersistWriter writer) {
    }

    @Override
    public IfNode unmarshal(PersistReader reader) {
        return new IfNodeBuilder(reader).buildNode();
    }


    @Override
    public Map<String, Class<? extends IfNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            return Collections.<String, Class<? extends IfNode>>singletonMap(GUINAME_IF_NODE, IfNode.class);
        }
    }

}
