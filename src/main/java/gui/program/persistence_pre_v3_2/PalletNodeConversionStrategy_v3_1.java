/*
 * Rebuilds a pallet program node from a legacy saved program; writing is not supported, so marshal
 * does nothing and no alias is offered for marshalling. unmarshal hands the reader to an inner
 * builder, which first creates a factory-made pallet node, deregisters the named entities of its
 * default children and strips those children. The builder then reads the element named after the
 * legacy class. The pattern, anchored sequence and two special sequences are each converted by
 * whatever strategy the reader finds for their type, and are attached to the empty pallet.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.Map;

public class PalletNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PalletNode> {
	private final EntityFactory entityFactory;

	public PalletNodeConversionStrategy_v3_1(final EntityFactory entityFactory) {
		super(PalletNode.class);
		this.entityFactory = entityFactory;
	}

	/**
	 * Empty on purpose: this strategy only reads old files, and getClassAliases returns no aliases
	 * when marshalling.
	 */
	@Override
	public void marshal(final PalletNode node, final PersistWriter writer) {
		// do nothing
	}

	@Override
	public PalletNode unmarshal(PersistReader reader) {
		return new PalletNodeBuilder(reader).buildNode();
	}

	@Override
	public Map<String, Class<? extends PalletNode>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			// When reading, the legacy fully qualified class name is mapped onto the current
			// PalletNode class so that old elements resolve to this strategy.
			return Collections.singletonMap("gui.program.PalletNode", PalletNode.class);
		}
	}

	private class PalletNodeBuilder extends LegacyProgramNodeBuilder<PalletNode> {
		protected PalletNodeBuilder(PersistReader reader) {
			super(PalletNode.class, reader);
		}

		@Override
		protected PalletNode createNode() {
			// start from an empty pallet node: deregister the named entities of the default children and remove them
			final PalletNode result = entityFactory.createPalletNode();
			final NamedEntityCollection collection = result.getProgramEntitiesInSubtree(new NamedEntityCollection());
			entityFactory.getNamingService().deregisterNamedEntities(collection);
			result.removeAllChildren();
			return result;
		}

		@Override
		public boolean tryReadFromChildNode(final PalletNode node, PersistReader reader) {
			// Only the element carrying the legacy class name is handled here; returning false
			// leaves any other child element to the rest of the builder.
			if (!EqualsUtil.equals("gui.program.PalletNode", reader.getNodeName())) {
				return false;
			}
			// The method returns true whenever the element name matched, whether or not a default
			// node could be entered.
			if (moveToDefaultNode(reader)) {
				while (reader.hasMoreNodes()) {
					reader.moveToChildNode();
					final String nodeName = reader.getNodeName();
					// Children with any other name are skipped, but the reader still steps back to
					// the parent below, so each moveToChildNode stays paired with one
					// moveToParentNode.
					if (EqualsUtil.equals("patternNode", nodeName)) {
						node.setPatternNode((PatternNode) reader.convertContainedValue(PatternNode.class));
					} else if (EqualsUtil.equals("patternSequenceNode", nodeName)) {
						node.setAnchoredSequenceNode((AnchoredSequenceNode) reader.convertContainedValue(
								AnchoredSequenceNode.class));
					} else if (EqualsUtil.equals("specialSequenceBeforeStart", nodeName)) {
						final SpecialSequenceNode beforeStartSequence = (SpecialSequenceNode) reader.convertContainedValue(SpecialSequenceNode.class);
						// Only the before-start sequence has its type forced to BEFORE_POINT after
						// conversion; the after-end sequence is stored exactly as converted.
						beforeStartSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
						node.setBeforeStartSequence(beforeStartSequence);
					} else if (EqualsUtil.equals("specialSequenceAfterEnd", nodeName)) {
						node.setAfterEndSequence((SpecialSequenceNode) reader.convertContainedValue(SpecialSequenceNode.class));
					}
					reader.moveToParentNode();
				}
				moveOutOfDefaultNode(reader);
				return true;
			} else {
				return true;
			}
		}
	}

}
