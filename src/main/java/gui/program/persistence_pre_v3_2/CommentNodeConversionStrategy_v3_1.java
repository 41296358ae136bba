/*
 * Reads legacy comment nodes into CommentNode objects; writing is a no-op. The inner builder takes
 * a blank node from EntityFactory and collects the commentString child of the default node into a
 * builder field. It then sets that field on the node once the children have been read.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.CommentNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class CommentNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<CommentNode>
{
    private final EntityFactory entityFactory;

    public CommentNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(CommentNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(CommentNode toMarshal, PersistWriter writer)
    {
    }

    @Override
    public CommentNode unmarshal(PersistReader reader)
    {
        return new CommentNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends CommentNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return Collections.singletonMap("gui.program.CommentNode", CommentNode.class);
        }
    }

    private class CommentNodeBuilder extends LegacyProgramNodeBuilder<CommentNode>
    {
        private static final String LEGACY_COMMENT_STRING_NODE = "commentString";

        /**
         * Holds the last commentString seen and stays null if none is read. Each unmarshal creates
         * a new builder, so a value never carries over from one node to the next.
         */
        private String commentString;

        public CommentNodeBuilder(PersistReader reader)
        {
            super(CommentNode.class, reader);
        }

        @Override
        protected CommentNode createNode()
        {
            return entityFactory.createCommentNode();
        }

        @Override
        public boolean tryReadFromChildNode(CommentNode node, PersistReader reader)
        {
            // Any element other than the legacy CommentNode makes this return false without
            // reading.
            if (!EqualsUtil.equals("gui.program.CommentNode", reader.getNodeName()))
                return false;

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();
                    
                    String nodeName = reader.getNodeName();
                    // If commentString appears more than once, the later value wins.
                    if (EqualsUtil.equals(nodeName, LEGACY_COMMENT_STRING_NODE))
                        commentString = reader.getStringValue();

                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            // This runs whether or not a default node existed, so a comment stored without a
            // commentString child gets setCommentString(null).
            node.setCommentString(commentString);
            return true; // Successfully read our ChildNode content, return true indicating so
        }
    }
}
