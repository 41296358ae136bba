/*
 * Reads ImmiNode subclasses stored in the older layout under euromap67 class names. An
 * ImmiNodeBuilder takes the concrete class from reader.getRequiredType(), refuses any class that
 * isn't an ImmiNode, and has the EntityFactory create that class. It reads child elements under
 * the gui.program.euromap67 or gui.installation prefixes. The two exact interface elements supply
 * the enabled-steps array; for core-puller node types, other prefixed elements supply the
 * core-puller count. The seven old class names are aliased for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.immi.node.CorePullersInNode;
import com.ur.polyscope.immi.node.CorePullersNode;
import com.ur.polyscope.immi.node.CorePullersOutNode;
import com.ur.polyscope.immi.node.EjectorBackNode;
import com.ur.polyscope.immi.node.EjectorForwardNode;
import com.ur.polyscope.immi.node.FreeToMouldNode;
import com.ur.polyscope.immi.node.ImmiNode;
import com.ur.polyscope.immi.node.StartupCheckNode;
import com.ur.polyscope.immi.node.WaitForItemNode;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;

import java.util.HashMap;
import java.util.Map;

public class ImmiNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ImmiNode> {

    private class ImmiNodeBuilder extends LegacyProgramNodeBuilder<ImmiNode> {

        private final Class<ImmiNode> type;

        public ImmiNodeBuilder(PersistReader reader) {
            super(ImmiNode.class, reader);
            // The concrete type is fixed once here, so createNode and the core-puller branch both
            // use the class the reader requires.
            this.type = reader.getRequiredType();
            if (!ImmiNode.class.isAssignableFrom(this.type)) {
                throw new IllegalStateException("Cannot build other than Euromap nodes.");
            }
        }

        @Override
        protected ImmiNode createNode() {
            return entityFactory.createImmiNode(type);
        }

        @Override
        public boolean tryReadFromChildNode(ImmiNode node, PersistReader reader) {
            // Children whose names start with neither package prefix are declined with false.
            if (!reader.getNodeName().startsWith(GUINAME_BASE_EUROMAP_INTERFACE) &&
                    !reader.getNodeName().startsWith(GUINAME_EUROMAP_INTERFACE)) {
                return false;
            }

            // Each of these two exact interface names carries the steps-enabled array, whatever
            // the node type.
            if (EqualsUtil.equalsOneOf(reader.getNodeName(),
                    EUROMAP_INTERFACE,
                    BASE_EUROMAP_INTERFACE)) {
                if (moveToDefaultNode(reader)) {
                    while (reader.hasMoreNodes()) {
                        reader.moveToChildNode();

                        if (EqualsUtil.equals(STEP_PERFORMED, reader.getNodeName())) {
                            node.setStepsEnabled(reader.getBooleanArrayValue());
                        }

                        reader.moveToParentNode();
                    }
                    moveOutOfDefaultNode(reader);
                    return true;
                }
            } else if (CorePullersNode.class.isAssignableFrom(type)) {
                if (moveToDefaultNode(reader)) {
                    while (reader.hasMoreNodes()) {
                        reader.moveToChildNode();

                        // The cast relies on the enclosing branch's check that type is a
                        // CorePullersNode.
                        if (EqualsUtil.equals(CORE_PULLERS_NUMBER, reader.getNodeName())) {
                            ((CorePullersNode) node).setCorePullersNumber(reader.getIntegerValue());
                        }

                        reader.moveToParentNode();
                    }
                    moveOutOfDefaultNode(reader);
                    return true;
                }
            }

            // A prefixed child still counts as handled when the default node can't be entered.
            return true;
        }
    }


    private static final String CORE_PULLERS_NUMBER = "corePullersNumber";
    private static final String EUROMAP_INTERFACE = "gui.program.euromap67.Euromap67Interface";
    /**
     * Package prefixes that a child element's name must start with before it is read at all.
     */
    private static final String GUINAME_BASE_EUROMAP_INTERFACE = "gui.program.euromap67";
    private static final String GUINAME_EUROMAP_INTERFACE = "gui.installation";
    private static final String BASE_EUROMAP_INTERFACE = "gui.installation.Euromap67Interface";
    private static final String STEP_PERFORMED = "stepsEnabled";


    private final EntityFactory entityFactory;

    public ImmiNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(ImmiNode.class);
        this.entityFactory = entityFactory;
    }


    @Override
    public void marshal(ImmiNode toMarshal, PersistWriter writer) {
    }

    @Override
    public ImmiNode unmarshal(PersistReader reader) {
        return new ImmiNodeBuilder(reader).buildNode();
    }


    @Override
    public Map<String, Class<? extends ImmiNode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            final Map<String, Class<? extends ImmiNode>> result = new HashMap<String, Class<? extends ImmiNode>>();
            result.put("gui.program.euromap67.CorePullersInNode", CorePullersInNode.class);
            result.put("gui.program.euromap67.CorePullersOutNode", CorePullersOutNode.class);
            result.put("gui.program.euromap67.EjectorBackNode", EjectorBackNode.class);
            result.put("gui.program.euromap67.EjectorForwardNode", EjectorForwardNode.class);
            result.put("gui.program.euromap67.FreeToMouldNode", FreeToMouldNode.class);
            result.put("gui.program.euromap67.StartupCheckNode", StartupCheckNode.class);
            result.put("gui.program.euromap67.WaitForItemNode", WaitForItemNode.class);
            return result;
        } else {
            // Writing falls back to the template's aliases, so the old euromap67 names are only
            // recognised on input.
            return super.getClassAliases(forMarshalling);
        }
    }

}
