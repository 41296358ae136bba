/*
 * Reads legacy anchored-sequence program nodes, stored under either the AnchoredSequenceNode or
 * the PatternSequenceNode class name, into AnchoredSequenceNode objects; marshal writes nothing.
 * unmarshal hands the reader to a new inner builder. The builder's createNode gets a blank node
 * from the shared EntityFactory, and its tryReadFromChildNode fills in the name and the anchor
 * waypoint. The unmarshalling aliases and the element check in the builder accept the same two
 * names, so data saved under the pattern name ends up as the same node type.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.position.WaypointNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnchoredSequenceNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<AnchoredSequenceNode>
{
    private final EntityFactory entityFactory;

    public AnchoredSequenceNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(AnchoredSequenceNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(AnchoredSequenceNode toMarshal, PersistWriter writer)
    {
    }

    @Override
    public AnchoredSequenceNode unmarshal(PersistReader reader)
    {
        return new AnchoredSequenceNodeBuilder(reader).buildNode();
    }

    /**
     * No aliases are given for writing, which matches marshal writing nothing; for reading, both
     * legacy class names map to the one node class.
     */
    @Override
    public Map<String, Class<? extends AnchoredSequenceNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return new HashMap<String, Class<? extends AnchoredSequenceNode>>()
            {{
                put("gui.program.AnchoredSequenceNode", AnchoredSequenceNode.class);
                put("gui.program.PatternSequenceNode", AnchoredSequenceNode.class);
            }};
        }
    }

    /**
     * Inner, non-static class so that createNode can reach the outer strategy's entityFactory.
     */
    private class AnchoredSequenceNodeBuilder extends LegacyProgramNodeBuilder<AnchoredSequenceNode>
    {
        protected AnchoredSequenceNodeBuilder(PersistReader reader)
        {
            super(AnchoredSequenceNode.class, reader);
        }

        @Override
        protected AnchoredSequenceNode createNode()
        {
            return entityFactory.createAnchoredSequenceNode();
        }

        @Override
        public boolean tryReadFromChildNode(AnchoredSequenceNode node, PersistReader reader)
        {
            // Returns false before the reader moves for any element other than the two legacy
            // class names.
            if (!EqualsUtil.equalsOneOf(reader.getNodeName(), "gui.program.AnchoredSequenceNode", "gui.program.PatternSequenceNode"))
            {
                return false;
            }

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                // Each pass enters one child and leaves it again, so the reader stays at the
                // default node's level; children with other names are entered and left without
                // being read.
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();

                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("name", nodeName))
                    {
                        node.setName(reader.getStringValue());
                    }
                    else if (EqualsUtil.equalsOneOf(nodeName, "anchoredWaypointNode", "patternWaypointNode"))
                    {
                        // Both element names carry the anchor; if both appear, the one later in
                        // the stream wins because each calls setAnchorWaypointNode and overwrites
                        // the other.
                        WaypointNode anchor = reader.convertContainedValue(WaypointNode.class);
                        node.setAnchorWaypointNode(anchor);
                    }

                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            // Successfully read our ChildNode content, return true indicating so
            return true;
        }
    }
}
