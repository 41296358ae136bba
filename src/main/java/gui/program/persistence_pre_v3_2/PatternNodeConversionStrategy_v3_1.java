/*
 * Rebuilds a pattern program node from a legacy saved program and never writes one. The inner
 * builder starts from a factory-made pattern node. It then reads the element named after the
 * legacy class child by child, turning a stored integer into a PatternNode.Type and copying the
 * three axis counts and two program variables onto the node. Child elements with other names are
 * skipped.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;
import gui.program.PatternNode;

import java.util.Collections;
import java.util.Map;

public class PatternNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PatternNode> {
	private final EntityFactory entityFactory;

	public PatternNodeConversionStrategy_v3_1(final EntityFactory entityFactory) {
		super(PatternNode.class);
		this.entityFactory = entityFactory;
	}

	@Override
	public void marshal(final PatternNode node, final PersistWriter writer) {
		// do nothing
	}

	@Override
	public PatternNode unmarshal(PersistReader reader) {
		return new PatternNodeBuilder(reader).buildNode();
	}

	@Override
	public Map<String, Class<? extends PatternNode>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			// Reading only: the old fully qualified class name is redirected to the current
			// PatternNode class.
			return Collections.singletonMap("gui.program.PatternNode", PatternNode.class);
		}
	}

	private class PatternNodeBuilder extends LegacyProgramNodeBuilder<PatternNode> {
		protected PatternNodeBuilder(PersistReader reader) {
			super(PatternNode.class, reader);
		}

		@Override
		protected PatternNode createNode() {
			final PatternNode result = entityFactory.createPatternNode();
			return result;
		}

		@Override
		public boolean tryReadFromChildNode(final PatternNode node, PersistReader reader) {
			// A child element with another name is not consumed here, so false lets other handling
			// in the builder take it.
			if (!EqualsUtil.equals("gui.program.PatternNode", reader.getNodeName())) {
				return false;
			}
			if (moveToDefaultNode(reader)) {
				while (reader.hasMoreNodes()) {
					reader.moveToChildNode();
					final String nodeName = reader.getNodeName();
					if (EqualsUtil.equals("dimensionality", nodeName)) {
						// The stored code is mapped case by case, for example 4 becomes SQUARE and
						// 5 becomes BOX. Any value outside 0 to 5, such as 7 or -1, falls to the
						// default branch and gives UNDEFINED instead of failing.
						final int dimensionality = reader.getIntegerValue();
						switch (dimensionality) {
							case 0: // LIST
								node.setDimensionality(PatternNode.Type.LIST);
								break;
							case 1: // LINE
								node.setDimensionality(PatternNode.Type.LINE);
								break;
							case 2: // SQUARE_OBSOLETE
								node.setDimensionality(PatternNode.Type.SQUARE_OBSOLETE);
								break;
							case 3: // BOX_OBSOLETE
								node.setDimensionality(PatternNode.Type.BOX_OBSOLETE);
								break;
							case 4: // SQUARE
								node.setDimensionality(PatternNode.Type.SQUARE);
								break;
							case 5: // BOX
								node.setDimensionality(PatternNode.Type.BOX);
								break;
							default:
								node.setDimensionality(PatternNode.Type.UNDEFINED);
								break;
						}
					} else if (EqualsUtil.equals("firstAxisCount", nodeName)) {
						// Axis counts are copied as read, with no range check here.
						node.setFirstAxisCount(reader.getIntegerValue());
					} else if (EqualsUtil.equals("secondAxisCount", nodeName)) {
						node.setSecondAxisCount(reader.getIntegerValue());
					} else if (EqualsUtil.equals("thirdAxisCount", nodeName)) {
						node.setThirdAxisCount(reader.getIntegerValue());
					} else if (EqualsUtil.equals("variable", nodeName)) {
						// Both variables are built by whichever strategy the reader picks for
						// ProgramVariable, so they are not created through the entity factory in
						// this class.
						node.setCounterVariable((ProgramVariable) reader.convertContainedValue(ProgramVariable.class));
					} else if (EqualsUtil.equals("patternPoseVariable", nodeName)) {
						node.setPatternPoseVariable((ProgramVariable) reader.convertContainedValue(ProgramVariable.class));
					}
					// Keeps the reader balanced after each child, whether it was recognised or
					// skipped.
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
