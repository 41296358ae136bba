/*
 * Reads legacy event nodes into EventNode objects; marshal writes nothing. The inner builder takes
 * the factory's event node and strips its children. It then reads only the expression child of the
 * default node and stores the value unwrapped from its Expression holder. The element name checked
 * here is "expression", where other strategies in this package use "expr".
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;

import gui.program.EntityFactory;
import gui.program.EventNode;

import java.util.Collections;
import java.util.Map;

public class EventNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<EventNode>
{
    private final EntityFactory entityFactory;

    public EventNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(EventNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(EventNode node, PersistWriter writer)
    {
        // Marshalling is not supported
    }

    @Override
    public EventNode unmarshal(PersistReader reader)
    {
        return new EventNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends EventNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return Collections.singletonMap("gui.program.EventNode", EventNode.class);
        }
    }

    private class EventNodeBuilder extends LegacyProgramNodeBuilder<EventNode>
    {
        /**
         * Name of the child element that holds the event's expression.
         */
        private final static String EXPRESSION = "expression";

        public EventNodeBuilder(PersistReader reader)
        {
            super(EventNode.class, reader);
        }

        @Override
        protected EventNode createNode()
        {
            // Start from an event node without its default children
            EventNode newnode = entityFactory.createEventNode();
            // Cleared before any stored data is read, so nothing the factory attached remains in
            // the converted node.
            newnode.removeAllChildren();
            return newnode;
        }

        @Override
        public boolean tryReadFromChildNode(EventNode node, PersistReader reader)
        {
            // Any element other than the legacy EventNode makes this return false without reading.
            if (!EqualsUtil.equals("gui.program.EventNode", reader.getNodeName()))
            {
                return false;
            }

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                // Each pass enters one child and leaves it again; children other than the
                // expression are skipped.
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();
                    if (EqualsUtil.equals(EXPRESSION,reader.getNodeName()))
                    {
                        Expression expression = reader.convertContainedValue(Expression.class);
                        node.setExpression(expression.getExpression());
                    }
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
                return true; // Successfully read our ChildNode content, return true indicating so
            }
            // Also true without a default node: the result is the factory node with no children
            // and no expression read.
            return true;
        }
    }
}
