/*
 * Converts stack and destack nodes. The type and item thickness are stored as attributes. Five
 * values are stored as named child elements: the next-position expression, the found pose
 * variable, the action sequence, and the before-start and after-end sequences. On reading,
 * tryReadFromChildNode chooses a branch by element name, converts the contained value to the
 * expected class and passes it to the matching setter. It returns false for any other name, so the
 * caller handles that element.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;

import java.util.Collections;
import java.util.Map;

public class StackNodeConversionStrategy extends ProgramNodeConversionStrategyBase<StackNode> {

  private static final String TYPE = "type";
  private static final String ITEM_THICKNESS = "itemThickness";
  private static final String NEXT_POSITION_EXPRESSION = "nextPositionExpression";
  private static final String FOUND_POSE_VARIABLE = "foundPoseVariable";
  private static final String ACTION_SEQUENCE = "actionSequence";
  private static final String BEFORE_START = "beforeStart";
  private static final String AFTER_END = "afterEnd";

  /**
   * Package-private table of the names stored in the "type" attribute, covering all three stack
   * node types.
   */
  static final BijectiveEnumMap<StackNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<StackNode.Type, String>(StackNode.Type.class)
      .put(StackNode.Type.UNDEFINED, "Undefined")
      .put(StackNode.Type.STACK, "Stack")
      .put(StackNode.Type.DESTACK, "Destack")
      .seal();

  private final EntityFactory entityFactory;

  public StackNodeConversionStrategy(EntityFactory entityFactory) {
    super(StackNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(StackNode node, PersistWriter writer) {
    writer.addAttribute(TYPE, TYPE_NAMES.getValue(node.getType()));
    // The thickness is stored as a raw number. readFromAttributes reads it back with
    // getDoubleAttribute, which takes no default.
    writer.addAttribute(ITEM_THICKNESS, node.getItemThickness());
  }

  @Override
  public void writeToChildNodes(StackNode node, PersistWriter writer) {
    // The write order does not matter when reading, because each child is matched by its element
    // name.
    writer.writeNodeWithValue(NEXT_POSITION_EXPRESSION, node.getExpression());
    writer.writeNodeWithValue(FOUND_POSE_VARIABLE, node.getFoundPoseVariable());
    writer.writeNodeWithValue(ACTION_SEQUENCE, node.getActionSequence());
    writer.writeNodeWithValue(BEFORE_START, node.getBeforeStartSequence());
    writer.writeNodeWithValue(AFTER_END, node.getAfterEndSequence());
  }

  @Override
  protected StackNode createNode(PersistReader reader) {
    return entityFactory.createStackNode();
  }

  @Override
  public void readFromAttributes(StackNode node, PersistReader reader) {
    node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
    node.setItemThickness(reader.getDoubleAttribute(ITEM_THICKNESS));
  }

  @Override
  public boolean tryReadFromChildNode(StackNode node, PersistReader reader) {
    // The element name is read once, and each branch compares it with a constant through
    // EqualsUtil.equals.
    String nodeName = reader.getNodeName();

    if (EqualsUtil.equals(NEXT_POSITION_EXPRESSION, nodeName))
      node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
    else if (EqualsUtil.equals(FOUND_POSE_VARIABLE, nodeName))
      node.setFoundPoseVariable(reader.convertContainedValue(ProgramVariable.class));
    else if (EqualsUtil.equals(ACTION_SEQUENCE, nodeName))
      node.setActionSequence(reader.convertContainedValue(AnchoredSequenceNode.class));
    else if (EqualsUtil.equals(BEFORE_START, nodeName)) {
      SpecialSequenceNode beforeStartSequence = reader.convertContainedValue(SpecialSequenceNode.class);
      // After conversion, the before-start sequence is always tagged BEFORE_POINT, whatever type
      // it stored. The after-end sequence keeps the type it was read with.
      beforeStartSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
      node.setBeforeStartSequence(beforeStartSequence);
    }
    else if (EqualsUtil.equals(AFTER_END, nodeName))
      node.setAfterEndSequence(reader.convertContainedValue(SpecialSequenceNode.class));
    else
      return false;

    // Each branch that matched an element ends here.
    return true;
  }

  @Override
  public Map<String, Class<? extends StackNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.singletonMap("Stack", StackNode.class);
  }

}
