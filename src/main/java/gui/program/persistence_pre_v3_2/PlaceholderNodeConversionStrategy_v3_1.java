/*
 * Reads a placeholder program node from a legacy saved program and never writes one. The inner
 * builder only supplies a fresh factory-made placeholder node and adds no element handling of its
 * own, so all reading is left to the shared legacy builder.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.PlaceholderNode;

import java.util.Collections;
import java.util.Map;

public class PlaceholderNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PlaceholderNode> {
	
	private final EntityFactory entityFactory;

	public PlaceholderNodeConversionStrategy_v3_1(final EntityFactory entityFactory) {
		super(PlaceholderNode.class);
		this.entityFactory = entityFactory;
	}

	@Override
	public void marshal(final PlaceholderNode node, final PersistWriter writer) {
		// do nothing
	}

	@Override
	public PlaceholderNode unmarshal(PersistReader reader) {
		return new PlaceholderNodeBuilder(reader).buildNode();
	}

	@Override
	public Map<String, Class<? extends PlaceholderNode>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			// Reading only: the old fully qualified class name is mapped onto the current
			// PlaceholderNode class.
			return Collections.singletonMap("gui.program.PlaceholderNode", PlaceholderNode.class);
		}
	}

	private class PlaceholderNodeBuilder extends LegacyProgramNodeBuilder<PlaceholderNode> {
		public PlaceholderNodeBuilder(PersistReader reader) {
			super(PlaceholderNode.class, reader);
		}

		@Override
		protected PlaceholderNode createNode() {
			final PlaceholderNode result = entityFactory.createPlaceholderNode();
			return result;
		}
	}
}
