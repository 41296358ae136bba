/*
 * Reads legacy call-subprogram nodes into CallSubProgramNode objects; marshal writes nothing. The
 * inner builder takes a blank node from EntityFactory. Inside the default node it converts the
 * subProgramNodeToCall child from its embedded SubProgramNode value and sets it as the call
 * target. Other children are skipped.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.CallSubProgramNode;
import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.util.Collections;
import java.util.Map;

public class CallSubProgramNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<CallSubProgramNode>
{
    private final EntityFactory entityFactory;

    public CallSubProgramNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(CallSubProgramNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(CallSubProgramNode toMarshal, PersistWriter writer)
    {
    }

    @Override
    public CallSubProgramNode unmarshal(PersistReader reader)
    {
        return new CallSubProgramNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends CallSubProgramNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return Collections.singletonMap("gui.program.CallSubProgramNode", CallSubProgramNode.class);
        }
    }

    /**
     * Inner, non-static class so that createNode can use the outer entityFactory.
     */
    private class CallSubProgramNodeBuilder extends LegacyProgramNodeBuilder<CallSubProgramNode>
    {
        public CallSubProgramNodeBuilder(PersistReader reader)
        {
            super(CallSubProgramNode.class, reader);
        }

        @Override
        protected CallSubProgramNode createNode()
        {
            return entityFactory.createCallSubProgramNode();
        }

        @Override
        public boolean tryReadFromChildNode(CallSubProgramNode node, PersistReader reader)
        {
            // Any element other than the legacy CallSubProgramNode makes this return false without
            // reading.
            if (!EqualsUtil.equals("gui.program.CallSubProgramNode", reader.getNodeName()))
            {
                return false;
            }

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                // Enter one child, inspect it, then return to the parent, so the loop walks the
                // default node's children at a single depth.
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();

                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("subProgramNodeToCall", nodeName))
                    {
                        SubProgramNode subProgramNodeToCall = reader.convertContainedValue(SubProgramNode.class);
                        // If this element is absent, the node keeps the target it was created
                        // with.
                        node.setSubProgramNodeToCall(subProgramNodeToCall);
                    }
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
                return true; // Successfully read our ChildNode content, return true indicating so
            }
            // Also true when there is no default node: the element name matched, so the blank node
            // from createNode is accepted as it is.
            return true;
        }
    }
}
