/*
 * Reads a force program node stored in the older layout into a ForceNode. unmarshal has a
 * ForceNodeBuilder build the node from the reader; the builder takes a child-free node from the
 * EntityFactory. Inside the child element named after the old ForceNode class, each known field
 * element goes to one setter: a feature reference converted by the reader, three double arrays, an
 * integer selection vector, and a force type name. FORCE_TYPE_NAMES turns the stored type text
 * back into a ForceType. The old class name is aliased only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.polyscope.program.ForceType;

import gui.program.EntityFactory;
import gui.program.ForceNode;
import gui.program.services.geom.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ForceNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ForceNode> {

    private class ForceNodeBuilder extends LegacyProgramNodeBuilder<ForceNode> {

        /**
         * Element names of the fields inside the default node, compared exactly against the
         * reader's current node name.
         */
        private static final String FEATURE_REFERENCE = "feature_reference";
        private static final String FORCE_MODE_WRENCH = "force_mode_wrench";
        private static final String LIMITS_FORCE = "limits_force";
        private static final String LIMITS_MOTION = "limits_motion";
        private static final String SELECTION_VECTOR = "selection_vector";
        private static final String TYPE = "type";

        protected ForceNodeBuilder(PersistReader reader) {
            super(ForceNode.class, reader);
        }

        @Override
        protected ForceNode createNode() {
            final ForceNode result = entityFactory.createForceNode();
            // Children are removed so the built node starts with none, whatever the factory put
            // into it.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(ForceNode node, PersistReader reader) {
            // Any child whose name isn't the old ForceNode class name is declined with false,
            // before the reader moves.
            if (!EqualsUtil.equals(GUINAME_FORCE_NODE, reader.getNodeName())) {
                return false;
            }

            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals(FEATURE_REFERENCE, nodeName)) {
                        // The nested element isn't read as plain text; the reader converts it as a
                        // GeomFeatureReference, and the result is cast back to that type.
                        GeomFeatureReference reference = (GeomFeatureReference) reader.convertContainedValue(GeomFeatureReference.class);
                        node.setFeatureReference(reference);
                    } else if (EqualsUtil.equals(FORCE_MODE_WRENCH, nodeName)) {
                        node.setWrenchVector(reader.getDoubleArrayValue());
                    } else if (EqualsUtil.equals(LIMITS_FORCE, nodeName)) {
                        node.setForceControlSpeedLimits(reader.getDoubleArrayValue());
                    } else if (EqualsUtil.equals(LIMITS_MOTION, nodeName)) {
                        node.setMotionControlErrorLimits(reader.getDoubleArrayValue());
                    } else if (EqualsUtil.equals(SELECTION_VECTOR, nodeName)) {
                        node.setSelectionVector(reader.getIntegerArrayValue());
                    } else if (EqualsUtil.equals(TYPE, nodeName)) {
                        // The stored text is looked up in reverse, so for example
                        // "FORCE_TYPE_FRAME" gives ForceType.FRAME.
                        node.setForceType(FORCE_TYPE_NAMES.getKey(reader.getStringValue()));
                    }

                    // Stepping back to the parent after every element, known or not, keeps the
                    // loop walking siblings at the same level.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            return true;
        }

    }


    public static final String GUINAME_FORCE_NODE = "gui.program.ForceNode";

    /**
     * Two-way map between each force type and the text it is stored as, built with four entries
     * and then sealed.
     */
    private static final BijectiveEnumMap<ForceType, String> FORCE_TYPE_NAMES = new BijectiveEnumMap<ForceType, String>(ForceType.class)
            .put(ForceType.SIMPLE, "FORCE_TYPE_SIMPLE")
            .put(ForceType.FRAME, "FORCE_TYPE_FRAME")
            .put(ForceType.POINT, "FORCE_TYPE_POINT")
            .put(ForceType.MOTION, "FORCE_TYPE_MOTION")
            .seal();


    private final EntityFactory entityFactory;


    public ForceNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(ForceNode.class);
        this.entityFactory = entityFactory;
    }


    @Override
    public void marshal(ForceNode node, PersistWriter writer) {
    }


    @Override
    public ForceNode unmarshal(PersistReader reader) {
        return new ForceNodeBuilder(reader).buildNode();
    }


    @Override
    public Map<String, Class<? extends ForceNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            return Collections.<String, Class<? extends ForceNode>>singletonMap(GUINAME_FORCE_NODE, ForceNode.class);
        }
    }
}
