/*
 * Reads legacy direction nodes into DirectionNode objects; writing is a no-op. The inner builder
 * starts from EntityFactory's blank direction node and copies five children from the default node.
 * These are the maximum distance as a double, two stop flags as booleans, a ProgramVariable
 * converted from its embedded value, and the expression unwrapped from its Expression holder.
 * Children that are absent leave the blank node's values unchanged.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.DirectionNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class DirectionNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<DirectionNode>
{
    private final EntityFactory entityFactory;

    public DirectionNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(DirectionNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(DirectionNode toMarshal, PersistWriter writer)
    {
    }

    @Override
    public DirectionNode unmarshal(PersistReader reader)
    {
        return new DirectionNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends DirectionNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return Collections.singletonMap("gui.program.DirectionNode", DirectionNode.class);
        }
    }

    /**
     * Inner, non-static class so that createNode can use the outer entityFactory.
     */
    private class DirectionNodeBuilder extends LegacyProgramNodeBuilder<DirectionNode>
    {
        protected DirectionNodeBuilder(PersistReader reader)
        {
            super(DirectionNode.class, reader);
        }

        @Override
        protected DirectionNode createNode()
        {
            return entityFactory.createDirectionNode();
        }

        @Override
        public boolean tryReadFromChildNode(DirectionNode node, PersistReader reader)
        {
            // Any element other than the legacy DirectionNode makes this return false without
            // reading.
            if (!EqualsUtil.equals("gui.program.DirectionNode", reader.getNodeName()))
                return false;

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();

                    String nodeName = reader.getNodeName();

                    // Each element is read with the getter for its stored type: maxDistance uses
                    // getDoubleValue, and both stop flags use getBooleanValue.
                    if (EqualsUtil.equals("maxDistance", nodeName))
                    {
                        node.setMaxDistance(reader.getDoubleValue());
                    }
                    else if (EqualsUtil.equals("stopAtDistance", nodeName))
                    {
                        node.setStopAtDistance(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("stopAtExpression", nodeName))
                    {
                        node.setStopAtExpression(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("variable", nodeName))
                    {
                        node.setVariable(reader.convertContainedValue(ProgramVariable.class));
                    }
                    else if (EqualsUtil.equals("expr", nodeName))
                    {
                        // Only the inner value of the Expression holder goes onto the node.
                        Expression expression = reader.convertContainedValue(Expression.class);
                        node.setExpression(expression.getExpression());
                    }
                    // Paired with moveToChildNode so that each pass ends back at the default
                    // node's level.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
                return true; // Successfully read our ChildNode content, return true indicating so
            }
            // Also true without a default node, leaving the blank node from createNode as it is.
            return true;
        }
    }
}
