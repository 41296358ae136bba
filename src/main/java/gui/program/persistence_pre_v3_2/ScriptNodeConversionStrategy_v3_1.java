/*
 * Reads a script node from data saved in an older layout; marshal is empty, so nothing is written
 * back. unmarshal builds a node through an inner builder. The builder gets the node from the
 * entity factory and accepts only an element named gui.program.ScriptNode. It then reads the type,
 * cached file contents, expression and script file from that element's default node. Whatever was
 * read, the loaded file contents end up flagged as unchanged.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.EntityFactory;
import gui.program.ScriptNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class ScriptNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ScriptNode> {

    /**
     * Supplies the ScriptNode that the builder fills.
     */
    private final EntityFactory entityFactory;

    public ScriptNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(ScriptNode.class);
        
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(ScriptNode instance, PersistWriter writer) {
      //Nothing, since we only need to read from older saved strings
    }

    @Override
    public ScriptNode unmarshal(PersistReader reader) {

        return new ScriptNodeBuilder(reader).buildNode();
    }


    private class ScriptNodeBuilder extends LegacyProgramNodeBuilder<ScriptNode> {

        public ScriptNodeBuilder(PersistReader reader) {
            super(ScriptNode.class, reader);
        }

        @Override
        protected ScriptNode createNode() {

            return entityFactory.createScriptNode();
        }

        @Override
        public boolean tryReadFromChildNode(ScriptNode node, PersistReader reader) {

            // The class name is matched as a literal string, the same one that getClassAliases
            // maps for reading; on a mismatch the method returns false and reads nothing.
            if (!EqualsUtil.equals("gui.program.ScriptNode", reader.getNodeName())) {
                return false;
            }

            // When no default node is found, the loop is skipped, but the file-contents flag below
            // is still cleared and true is returned.
            if (moveToDefaultNode(reader)) {

                // Children are read in whatever order they appear; names that match no branch are
                // ignored.
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();

                    if (EqualsUtil.equals("type", nodeName)) { //Stored as an integer: 0 is a line script, anything else a file script
                        node.setType(reader.getIntegerValue() == 0 ? ScriptNode.Type.LINE_TYPE : ScriptNode.Type.FILE_TYPE);

                    } else if (EqualsUtil.equals("cachedFileContents", nodeName)) {

                        node.setLoadedFileContents(reader.getStringValue());

                    } else if (EqualsUtil.equals("expressionBranchNode", nodeName)) {

                        node.setExpression((ExpressionBranchNode) reader.convertContainedValue(ExpressionBranchNode.class));

                    } else if (EqualsUtil.equals("scriptFile", nodeName)) {

                        node.setFile((File) reader.convertContainedValue(File.class));
                    }
                    // Stepping back to the parent after every child keeps the next hasMoreNodes
                    // check at the default node's level.
                    reader.moveToParentNode();
                }
                // Leaves the default node so the reader ends where this method found it.
                moveOutOfDefaultNode(reader);
            }

            //Freshly loaded file contents are marked as unchanged, after all child nodes have been read
            node.setLoadedFileContentHasChanged(false);
            return true;
        }
    }

    @Override
    public Map<String, Class<? extends ScriptNode>> getClassAliases(boolean forMarshalling) {
        // Only reading gets an alias, since marshal writes nothing.
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("gui.program.ScriptNode", ScriptNode.class);
    }
}
