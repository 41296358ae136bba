/*
 * Persists an assignment node. A valueSource attribute records whether the value comes from an
 * expression or an operator. Operator assignments add message and value-type attributes. Child
 * elements hold the target variable and, for expression assignments only, the expression. Reading
 * restores the same pieces into a node from the entity factory and uses the value source to decide
 * which parts apply.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.core.Variable;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;

import java.util.HashMap;
import java.util.Map;

public class AssignmentNodeConversionStrategy extends ProgramNodeConversionStrategyBase<AssignmentNode> {
  private static final String VALUE_SOURCE_ATTRIBUTE = "valueSource";
  private static final String ASSIGNMENT_OPERATOR_MESSAGE_ATTRIBUTE = "message";
  private static final String OPERATOR_VALUE_TYPE_ATTRIBUTE = "valueType";

  private static final String VARIABLE_NODE = "variable";
  private static final String EXPRESSION_NODE = "expression";

  /**
   * Two-way table between enum and stored name: getValue turns ValueSource.OPERATOR into
   * "Operator" for writing, and getKey turns "Operator" back into the enum when reading.
   */
  private static final BijectiveEnumMap<AssignmentNode.ValueSource, String> VALUE_SOURCE_NAMES =
      new BijectiveEnumMap<AssignmentNode.ValueSource, String>(AssignmentNode.ValueSource.class)
          .put(AssignmentNode.ValueSource.EXPRESSION, "Expression")
          .put(AssignmentNode.ValueSource.OPERATOR, "Operator")
          .seal();

  /**
   * Same pattern for operator value types; for example, INTEGER is stored as "Integer".
   */
  private static final BijectiveEnumMap<AssignmentNode.OperatorValueType, String> VALUE_TYPE_NAMES =
      new BijectiveEnumMap<AssignmentNode.OperatorValueType, String>(AssignmentNode.OperatorValueType.class)
          .put(AssignmentNode.OperatorValueType.BOOLEAN, "Boolean")
          .put(AssignmentNode.OperatorValueType.INTEGER, "Integer")
          .put(AssignmentNode.OperatorValueType.FLOAT, "Float")
          .put(AssignmentNode.OperatorValueType.STRING, "String")
          .seal();

  private final EntityFactory entityFactory;

  public AssignmentNodeConversionStrategy(EntityFactory entityFactory) {
    super(AssignmentNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(AssignmentNode node, PersistWriter writer) {
    writer.addAttribute(VALUE_SOURCE_ATTRIBUTE, VALUE_SOURCE_NAMES.getValue(node.getValueSource()));

    // Message and value type belong only to operator assignments, so expression assignments carry
    // neither attribute.
    if (node.getValueSource() == AssignmentNode.ValueSource.OPERATOR) {
      writer.addAttribute(ASSIGNMENT_OPERATOR_MESSAGE_ATTRIBUTE, node.getAssignmentOperatorMessage());
      writer.addAttribute(OPERATOR_VALUE_TYPE_ATTRIBUTE, VALUE_TYPE_NAMES.getValue(node.getOperatorValueType()));
    }
  }

  @Override
  public void writeToChildNodes(AssignmentNode node, PersistWriter writer) {
    // The variable child is written for both value sources.
    writeVariable(writer, node);

    if (node.getValueSource() == AssignmentNode.ValueSource.EXPRESSION) {
      writeExpression(writer, node);
    }
  }

  @Override
  protected AssignmentNode createNode(PersistReader reader) {
    return entityFactory.createAssignmentNode();
  }

  @Override
  public void readFromAttributes(AssignmentNode node, PersistReader reader) {
    // The value source is set first because the operator branch below and the expression check in
    // tryReadFromChildNode both read it back from the node.
    node.setValueSource(VALUE_SOURCE_NAMES.getKey(reader.getStringAttribute(VALUE_SOURCE_ATTRIBUTE)));
    if (node.getValueSource() == AssignmentNode.ValueSource.OPERATOR) {
      String assignmentOperatorMessage = reader.getStringAttribute(ASSIGNMENT_OPERATOR_MESSAGE_ATTRIBUTE);
      String operatorValueType = reader.getStringAttribute(OPERATOR_VALUE_TYPE_ATTRIBUTE);

      node.setAssignmentOperatorMessage(assignmentOperatorMessage);
      node.setOperatorValueType(VALUE_TYPE_NAMES.getKey(operatorValueType));
    }
  }

  @Override
  public boolean tryReadFromChildNode(AssignmentNode node, PersistReader reader) {
    String nodeName = reader.getNodeName();
    if (EqualsUtil.equals(VARIABLE_NODE, nodeName)) {
      readVariable(reader, node);
      return true;
    }

    if (EqualsUtil.equals(EXPRESSION_NODE, nodeName)) {
      // An expression child is accepted only for expression assignments; under an operator
      // assignment it is left unclaimed and false is returned.
      if (node.getValueSource() == AssignmentNode.ValueSource.EXPRESSION) {
        readExpression(reader, node);
        return true;
      }
    }
    return false;
  }

  private void writeVariable(PersistWriter writer, AssignmentNode node) {
    writer.writeNodeWithValue(VARIABLE_NODE, node.getVariable());
  }

  private void writeExpression(PersistWriter writer, AssignmentNode node) {
    writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
  }

  private void readVariable(PersistReader reader, AssignmentNode node) {
    // Converted as a Variable; a value of any other type fails the cast.
    Variable variable = (Variable) reader.convertContainedValue(Variable.class);
    node.setVariable(variable);
  }

  private void readExpression(PersistReader reader, AssignmentNode node) {
    ExpressionBranchNode expression = (ExpressionBranchNode) reader.convertContainedValue(ExpressionBranchNode.class);
    node.setExpression(expression);
  }

  @Override
  public Map<String, Class<? extends AssignmentNode>> getTypeAliases(boolean forMarshalling) {
    // A new mutable map is built on every call, holding the single alias Assignment.
    Map<String, Class<? extends AssignmentNode>> result = new HashMap<>();
    result.put("Assignment", AssignmentNode.class);
    return result;
  }

}
