/*
 * Reads a halt program node stored in the older layout. unmarshal has a HaltNodeBuilder create a
 * HaltNode through the EntityFactory and build it from the reader. The builder reads no fields of
 * its own. Unlike the folder, force and if builders, it does not clear the factory node's
 * children. The old class name maps to HaltNode only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.HaltNode;

import java.util.Collections;
import java.util.Map;

public class HaltNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<HaltNode> {

    private class HaltNodeBuilder extends LegacyProgramNodeBuilder<HaltNode> {

        public HaltNodeBuilder(PersistReader reader) {
            super(HaltNode.class, reader);
        }

        @Override
        protected HaltNode createNode() {
            return entityFactory.createHaltNode();
        }

    }


    public static final String GUINAME_HALT_NODE = "gui.program.HaltNode";


    private final EntityFactory entityFactory;


    public HaltNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(HaltNode.class);
        this.entityFactory = entityFactory;
    }


    @Override
    public void marshal(HaltNode node, PersistWriter writer) {
    }

    @Override
    public HaltNode unmarshal(PersistReader reader) {
        return new HaltNodeBuilder(reader).buildNode();
    }


    @Override
    public Map<String, Class<? extends HaltNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            // Only reading recognises the old class name; writing gets an empty alias map.
            return Collections.<String, Class<? extends HaltNode>>singletonMap(GUINAME_HALT_NODE, HaltNode.class);
        }
    }

}
