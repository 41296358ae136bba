/*
 * Reads an init-variables program node stored in the older layout into an InitVariablesNode made
 * by the EntityFactory. An InitVariablesNodeBuilder looks inside the child element named after the
 * old class for a "program" element and converts it as a ProgramRootNode. The node's own fields
 * are not set from the stored data. The old class name maps to InitVariablesNode only when
 * reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.InitVariablesNode;
import gui.program.ProgramRootNode;

import java.util.Collections;
import java.util.Map;

public class InitVariablesNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<InitVariablesNode> {

    private class InitVariablesNodeBuilder extends LegacyProgramNodeBuilder<InitVariablesNode> {
        public InitVariablesNodeBuilder(PersistReader reader) {
            super(InitVariablesNode.class, reader);
        }

        @Override
        protected InitVariablesNode createNode() {
            // The factory node keeps its children here; the folder, force and if builders clear
            // theirs.
            return entityFactory.createInitVariablesNode();
        }

        @Override
        public boolean tryReadFromChildNode(InitVariablesNode node, PersistReader reader) {
            // Any child not named after the old InitVariablesNode class is declined with false
            // before the reader moves.
            if (!EqualsUtil.equals(GUINAME_INIT_NODE, reader.getNodeName())) {
                return false;
            }

            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals(nodeName, PROGRAM_ROOT)) {
                        // The contained program is read to consume it; the result is not used
                        reader.convertContainedValue(ProgramRootNode.class);
                    }

                    // Elements with other names are stepped into and straight back out without
                    // being read, so the loop reaches every sibling.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            return true;
        }
    }

    private static final String PROGRAM_ROOT = "program";

    /**
     * Package-private, so other classes in this package can refer to the old class name.
     */
    static final String GUINAME_INIT_NODE = "gui.program.InitVariablesNode";


    private final EntityFactory entityFactory;


    public InitVariablesNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(InitVariablesNode.class);
        this.entityFactory = entityFactory;
    }


    @Override
    public void marshal(InitVariablesNode node, PersistWriter writer) {
    }

    @Override
    public InitVariablesNode unmarshal(PersistReader reader) {
        return new InitVariablesNodeBuilder(reader).buildNode();
    }


    @Override
    public Map<String, Class<? extends InitVariablesNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            // Only reading recognises the old class name; writing gets an empty alias map.
            return Collections.<String, Class<? extends InitVariablesNode>>singletonMap(GUINAME_INIT_NODE, InitVariablesNode.class);
        }
    }

}
