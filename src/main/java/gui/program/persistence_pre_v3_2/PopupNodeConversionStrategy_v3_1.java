/*
 * Rebuilds a popup program node from a legacy saved program and never writes one. The inner
 * builder creates a popup node through the entity factory. It then reads the element named after
 * the legacy class, taking the halt flag and message text as stored. The dialog type is stored as
 * a string and is turned back into a MessageDialogType through a fixed, sealed two-way table.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.dialog.MessageDialogType;

import gui.program.EntityFactory;
import gui.program.PopupNode;

import java.util.Collections;
import java.util.Map;

public class PopupNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PopupNode> {
	private final EntityFactory entityFactory;

	/**
	 * Each of the five dialog types is paired with a stored name that equals its constant name;
	 * the table is sealed once built, so these are the only names it can resolve.
	 */
	private static final BijectiveEnumMap<MessageDialogType, String> TYPE_NAMES
		= new BijectiveEnumMap<MessageDialogType, String>(MessageDialogType.class)
				.put(MessageDialogType.MESSAGE, "MESSAGE")
				.put(MessageDialogType.WARNING, "WARNING")
				.put(MessageDialogType.ERROR,   "ERROR")
				.put(MessageDialogType.NONE,    "NONE")
				.put(MessageDialogType.QUESTION, "QUESTION").seal();

	public PopupNodeConversionStrategy_v3_1(final EntityFactory entityFactory) {
		super(PopupNode.class);
		this.entityFactory = entityFactory;
	}

	@Override
	public void marshal(final PopupNode node, final PersistWriter writer) {
		// do nothing
	}

	@Override
	public PopupNode unmarshal(PersistReader reader) {
		return new PopupNodeBuilder(reader).buildNode();
	}

	@Override
	public Map<String, Class<? extends PopupNode>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			return Collections.singletonMap("gui.program.PopupNode", PopupNode.class);
		}
	}

	private class PopupNodeBuilder extends LegacyProgramNodeBuilder<PopupNode> {
		public PopupNodeBuilder(PersistReader reader) {
			super(PopupNode.class, reader);
		}

		@Override
		protected PopupNode createNode() {
			final PopupNode result = entityFactory.createPopupNode();
			return result;
		}

		@Override
		public boolean tryReadFromChildNode(final PopupNode node, PersistReader reader) {
			// Any other element name is left to the rest of the builder by returning false.
			if (!EqualsUtil.equals("gui.program.PopupNode", reader.getNodeName())) {
				return false;
			}
			if (moveToDefaultNode(reader)) {
				while (reader.hasMoreNodes()) {
					reader.moveToChildNode();
					final String nodeName = reader.getNodeName();
					if (EqualsUtil.equals("haltProgram", nodeName)) {
						node.setHaltProgram(reader.getBooleanValue());
					} else if (EqualsUtil.equals("message", nodeName)) {
						node.setMessage(reader.getStringValue());
					} else if (EqualsUtil.equals("type", nodeName)) {
						// The string is looked up in reverse, from name to enum, for example
						// "WARNING" gives MessageDialogType.WARNING.
						node.setType(TYPE_NAMES.getKey(reader.getStringValue()));
					}
					// Unrecognised children are skipped, but the reader still returns to the
					// parent so the loop stays at one level.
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
