/*
 * Persists a PalletNode as four named child nodes: the pattern, the anchored action sequence, and
 * the before-start and after-end sequences. Loading starts from a factory-made pallet stripped of
 * its default subtree. Each child node is then converted and installed through the matching
 * setter. Names held by the default subtree are deregistered from the naming service before its
 * children are removed, so they do not stay registered for nodes that are discarded.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.Map;

/**
 * Manages marshaling and unmarshaling of PalletNodes.
 */
public class PalletNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PalletNode> {
    private static final String PATTERN_NODE = "pattern";
    private static final String ACTION_SEQUENCE = "actionSequence";
    private static final String BEFORE_START = "beforeStart";
    private static final String AFTER_END = "afterEnd";

    private final EntityFactory entityFactory;

    public PalletNodeConversionStrategy(EntityFactory entityFactory) {
        super(PalletNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToChildNodes(PalletNode node, PersistWriter writer) {
        // Every part is written unconditionally and in this order; the reader matches them by
        // name, not by position.
        writer.writeNodeWithValue(PATTERN_NODE, node.getPatternNode());
        writer.writeNodeWithValue(ACTION_SEQUENCE, node.getAnchoredSequenceNode());
        writer.writeNodeWithValue(BEFORE_START, node.getBeforeStartSequence());
        writer.writeNodeWithValue(AFTER_END, node.getAfterEndSequence());
    }

    @Override
    protected PalletNode createNode(PersistReader reader) {
        PalletNode result = entityFactory.createPalletNode();
        // Collects every named program entity in the factory-built subtree into a fresh collection
        // so they can be deregistered together.
        NamedEntityCollection existingPalletEntities = result.getProgramEntitiesInSubtree(new NamedEntityCollection());
        entityFactory.getNamingService().deregisterNamedEntities(existingPalletEntities);
        // Removal has to follow deregistration, since afterwards the default subtree is no longer
        // reachable from result.
        result.removeAllChildren();
        return result;
    }

    @Override
    public boolean tryReadFromChildNode(PalletNode node, PersistReader reader) {
        String nodeName = reader.getNodeName();
        if (EqualsUtil.equals(PATTERN_NODE, nodeName)) {
            PatternNode patternNode = reader.convertContainedValue(PatternNode.class);
            node.setPatternNode(patternNode);
        } else if (EqualsUtil.equals(ACTION_SEQUENCE, nodeName)) {
            AnchoredSequenceNode anchoredSequenceNode = reader.convertContainedValue(AnchoredSequenceNode.class);
            node.setAnchoredSequenceNode(anchoredSequenceNode);
        } else if (EqualsUtil.equals(BEFORE_START, nodeName)) {
            SpecialSequenceNode beforeSequence = reader.convertContainedValue(SpecialSequenceNode.class);
            // The before-start sequence is forced to BEFORE_POINT after conversion, whatever type
            // was read; the after-end sequence is installed as converted.
            beforeSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
            node.setBeforeStartSequence(beforeSequence);
        } else if (EqualsUtil.equals(AFTER_END, nodeName)) {
            node.setAfterEndSequence(reader.convertContainedValue(SpecialSequenceNode.class));
        } else {
            // Unknown names report false so the caller can handle the child some other way; they
            // are not passed to the base class.
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Class<? extends PalletNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Pallet", PalletNode.class);
    }
}
