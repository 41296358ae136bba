/*
 * Reads ThreadNode objects from pre-3.2 program files; writing does nothing. unmarshal builds a
 * ThreadNodeBuilder, which makes a childless node through the entity factory. The builder then
 * copies the name and the run-once flag from the legacy gui.program.ThreadNode element.
 * getClassAliases maps that legacy class name to ThreadNode for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ThreadNode;

import java.util.Collections;
import java.util.Map;

/**
 * Handles converting instances of gui.program.ThreadNode from pre-3.2
 * program files
 * 
 */
public class ThreadNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ThreadNode>
{
    /**
     * Supplies the node instance that each builder starts from.
     */
    private final EntityFactory entityFactory;

    /**
     * Class ThreadNodeBuilder controls how ThreadNode objects are built up from
     * pre-3.2 files
     */
    private class ThreadNodeBuilder extends LegacyProgramNodeBuilder<ThreadNode>
    {
        protected ThreadNodeBuilder(PersistReader reader)
        {
            super(ThreadNode.class, reader);
        }

        @Override
        protected ThreadNode createNode()
        {
            ThreadNode result = entityFactory.createThreadNode();
            // Clears whatever children the factory put on the new node, so it starts empty before
            // the file's data is applied.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(ThreadNode node, PersistReader reader)
        {
            // Returns true for the legacy gui.program.ThreadNode element even when its default
            // node cannot be entered; in that case the node keeps its factory name and flag. Any
            // other element gives false.
            if(EqualsUtil.equals("gui.program.ThreadNode", reader.getNodeName()))
            {
                if(moveToDefaultNode(reader))
                {
                    while(reader.hasMoreNodes())
                    {
                        // Children other than name and runOnlyOnce are entered and left without
                        // effect, so after each step the reader is back on the parent; a repeated
                        // name keeps its last value.
                        reader.moveToChildNode();
                        String nodeName = reader.getNodeName();
                        if(EqualsUtil.equals("name", nodeName))
                        {
                            node.setName(reader.getStringValue());
                        }
                        else if(EqualsUtil.equals("runOnlyOnce", nodeName))
                        {
                            node.setRunOnlyOnce(reader.getBooleanValue());
                        }
                        reader.moveToParentNode();
                    }

                    moveOutOfDefaultNode(reader);
                }
                return true;
            }
            return false;
        }
    }

    public ThreadNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(ThreadNode.class);
        this.entityFactory = entityFactory;
    }

    /**
     * Writes nothing; together with the empty marshalling aliases, this means the strategy only
     * reads.
     */
    @Override
    public void marshal(ThreadNode node, PersistWriter writer)
    {
    }

    @Override
    public ThreadNode unmarshal(PersistReader reader)
    {
        return new ThreadNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends ThreadNode>> getClassAliases(boolean forMarshalling)
    {
        if(forMarshalling)
        {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends ThreadNode>> singletonMap(
                "gui.program.ThreadNode", ThreadNode.class);
    }
}
