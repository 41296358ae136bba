/*
 * Reads SuppressedNode objects from pre-3.2 program files and never writes that format. unmarshal
 * hands the reader to a SuppressedNodeBuilder. The builder's createNode makes an empty node
 * through the entity factory. Its tryReadFromChildNode then fills in the comment string and the
 * wrapped program node from the legacy gui.program.SuppressedNode element. getClassAliases lets
 * that legacy class name resolve to SuppressedNode, but only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.EntityFactory;
import gui.program.SuppressedNode;

import java.util.Collections;
import java.util.Map;

/**
 * Handles converting instances of SuppressedNode from Pre 3.2 versions of
 * Polyscope
 */
public class SuppressedNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<SuppressedNode>
{
    /**
     * Supplies the empty node that each builder this strategy creates starts from; the inner
     * builder reads it through the outer instance.
     */
    private final EntityFactory entityFactory;

    /**
     * Class SuppressedNodeBuilder controls reading the pre-3.2 version of the
     * program file data for SuppressedNode object instances
     */
    private class SuppressedNodeBuilder extends LegacyProgramNodeBuilder<SuppressedNode>
    {
        public SuppressedNodeBuilder(PersistReader reader)
        {
            super(SuppressedNode.class, reader);
        }

        @Override
        protected SuppressedNode createNode()
        {
            // Passes null because the wrapped node is not known yet; it is set later from the
            // suppressedNode child if the file has one.
            return entityFactory.createSuppressedNode(null);
        }

        @Override
        public boolean tryReadFromChildNode(SuppressedNode node, PersistReader reader)
        {
            // Only the legacy element named gui.program.SuppressedNode is handled here. For that
            // element true is returned even when its default node cannot be entered, and the node
            // then keeps its factory state. Any other element gives false.
            if(EqualsUtil.equals("gui.program.SuppressedNode", reader.getNodeName()))
            {
                if(moveToDefaultNode(reader))
                {
                    while(reader.hasMoreNodes())
                    {
                        // Each child is entered and then left again with moveToParentNode, so
                        // children with unknown names are skipped without losing the reader's
                        // place among the siblings.
                        reader.moveToChildNode();
                        String nodeName = reader.getNodeName();
                        if(EqualsUtil.equals("commentString", nodeName))
                        {
                            node.setCommentString(reader.getStringValue());
                        }
                        else if(EqualsUtil.equals("suppressedNode", nodeName))
                        {
                            // The nested element is converted through the reader as an
                            // AbstractProgramNode and cast back before being stored as the wrapped
                            // node.
                            node.setSuppressedNode((AbstractProgramNode) reader
                                    .convertContainedValue(AbstractProgramNode.class));
                        }
                        reader.moveToParentNode();
                    }
                    // Undoes the move made by moveToDefaultNode before the element is reported as
                    // handled.
                    moveOutOfDefaultNode(reader);
                }
                return true;
            }
            return false;
        }
    }

    public SuppressedNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(SuppressedNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(SuppressedNode toMarshal, PersistWriter writer)
    {
        // not marshalling to pre-3.2
    }

    @Override
    public SuppressedNode unmarshal(PersistReader reader)
    {
        return new SuppressedNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends SuppressedNode>> getClassAliases(boolean forMarshalling)
    {
        // Aliases apply only when reading; writing gets an empty map, which matches the empty
        // marshal.
        if(forMarshalling)
        {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends SuppressedNode>> singletonMap(
                "gui.program.SuppressedNode", SuppressedNode.class);
    }
}
