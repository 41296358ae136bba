/*
 * Reads legacy StackNode elements, while marshal writes nothing. The builder claims a child named
 * "gui.program.StackNode", enters its default node and copies each known child into the new node:
 * the type from its string name, the thickness, the expression, the found-pose variable and the
 * three nested sequences. Nested values are converted by the reader, so their own strategies run
 * inside this walk. Each child step is followed by a return to the parent, and the default node is
 * left at the end.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;

import java.util.Collections;
import java.util.Map;

public class StackNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<StackNode> {

  private class StackNodeBuilder extends LegacyProgramNodeBuilder<StackNode> {
    protected StackNodeBuilder(PersistReader reader) {
      super(StackNode.class, reader);
    }

    @Override
    protected StackNode createNode() {
      return StackNodeConversionStrategy_v3_1.this.entityFactory.createStackNode();
    }

    @Override
    public boolean tryReadFromChildNode(StackNode node, PersistReader reader) {
      String nodeName = reader.getNodeName();

      if (!EqualsUtil.equals("gui.program.StackNode", nodeName)) {
        return false;
      }
      // With no default node the element counts as consumed and the node keeps its factory
      // defaults.
      if (!moveToDefaultNode(reader)) {
        return true;
      }

      while (reader.hasMoreNodes()) {
        reader.moveToChildNode();
        nodeName = reader.getNodeName();

        if (EqualsUtil.equals("type", nodeName)) {
          // The stored string is turned back into the enum through TYPE_NAMES below.
          node.setType(StackNodeConversionStrategy_v3_1.TYPE_NAMES
              .getKey(reader.getStringValue()));
        } else if (EqualsUtil.equals("itemThikness", nodeName)) {
          node.setItemThickness(reader.getDoubleValue());
        } else if (EqualsUtil.equals("expr", nodeName)) {
          // The value is stored as an Expression wrapper; the node receives the expression it
          // holds.
          node.setExpression(((Expression) reader.convertContainedValue(Expression.class))
              .getExpression());
        } else if (EqualsUtil.equals("foundPoseVariable", nodeName)) {
          node.setFoundPoseVariable((ProgramVariable) reader.convertContainedValue(ProgramVariable.class));
        } else if (EqualsUtil.equals("actionSequence", nodeName)) {
          node.setActionSequence((AnchoredSequenceNode) reader
              .convertContainedValue(AnchoredSequenceNode.class));
        } else if (EqualsUtil.equals("beforeStartSequence", nodeName)) {
          SpecialSequenceNode beforeStartSequence = (SpecialSequenceNode) reader
              .convertContainedValue(SpecialSequenceNode.class);
          // The before-start sequence's type is forced to BEFORE_POINT whatever was read; the
          // after-end sequence keeps its type as read.
          beforeStartSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
          node.setBeforeStartSequence(beforeStartSequence);
        } else if (EqualsUtil.equals("afterEndSequence", nodeName)) {
          node.setAfterEndSequence((SpecialSequenceNode) reader
              .convertContainedValue(SpecialSequenceNode.class));
        }

        // Children with no matching name fall through to here and are skipped without error.
        reader.moveToParentNode();
      }

      moveOutOfDefaultNode(reader);

      return true;
    }
  }

  /**
   * Two-way, sealed table between stack types and their stored names; getKey maps "STACK" back to
   * STACK.
   */
  static final BijectiveEnumMap<StackNode.Type, String> TYPE_NAMES = new BijectiveEnumMap(
      StackNode.Type.class)
      .put(StackNode.Type.UNDEFINED, "UNDEFINED")
      .put(StackNode.Type.STACK, "STACK")
      .put(StackNode.Type.DESTACK, "DESTACK").seal();
  private final EntityFactory entityFactory;

  public StackNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(StackNode.class);
    this.entityFactory = entityFactory;
  }

  public void marshal(StackNode node, PersistWriter writer) {
  }

  public StackNode unmarshal(PersistReader reader) {
    // Each call uses a new builder over the given reader.
    return new StackNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends gui.program.StackNode>> getClassAliases(boolean forMarshalling) {
    // Only reading recognises the legacy class name; writing gets no aliases.
    if (forMarshalling) {
      return Collections.emptyMap();
    }
    return Collections.singletonMap("gui.program.StackNode", StackNode.class);
  }
}
