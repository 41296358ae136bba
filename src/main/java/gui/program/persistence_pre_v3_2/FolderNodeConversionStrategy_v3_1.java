/*
 * Reads a folder program node stored in the older layout into a new FolderNode. unmarshal has a
 * FolderNodeBuilder build the node from the reader. The builder takes an empty node from the
 * shared EntityFactory, then fills in the name and keep-hidden flag from the child element named
 * after the old folder class. The old class name is mapped to FolderNode only when reading, so
 * writing never produces it.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.FolderNode;

import java.util.Collections;
import java.util.Map;

public class FolderNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<FolderNode> {

    private class FolderNodeBuilder extends LegacyProgramNodeBuilder<FolderNode> {

        protected FolderNodeBuilder(PersistReader reader) {
            super(FolderNode.class, reader);
        }

        @Override
        protected FolderNode createNode() {
            final FolderNode result = entityFactory.createFolderNode();
            // Children are removed so the built node starts with none, whatever the factory put
            // into it.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(FolderNode node, PersistReader reader) {
            // Only the child element named exactly after the old folder class is read here; any
            // other name returns false before the reader is moved.
            if (!EqualsUtil.equals(GUINAME_FOLDER_NODE, reader.getNodeName())) {
                return false;
            }

            // If the default node can't be entered, no fields are read but the child still counts
            // as handled and true is returned.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals(NAME, nodeName)) {
                        node.setName(reader.getStringValue());
                    } else if (EqualsUtil.equals(KEEP_HIDDEN, nodeName)) {
                        node.setKeepHidden(reader.getBooleanValue());
                    }

                    // Each field element is stepped into and back out, so the loop can go on to
                    // the next sibling; elements with unknown names are passed over the same way.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            return true;
        }

    }


    public static final String GUINAME_FOLDER_NODE = "gui.program.FolderNode";

    private static final String NAME = "name";
    private static final String KEEP_HIDDEN = "keepHidden";


    private final EntityFactory entityFactory;


    public FolderNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(FolderNode.class);
        this.entityFactory = entityFactory;
    }


    @Override
    public void marshal(FolderNode node, PersistWriter writer) {
    }

    @Override
    public FolderNode unmarshal(PersistReader reader) {
        return new FolderNodeBuilder(reader).buildNode();
    }


    @Override
    public Map<String, Class<? extends FolderNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            return Collections.<String, Class<? extends FolderNode>>singletonMap(GUINAME_FOLDER_NODE, FolderNode.class);
        }
    }

}
