/*
 * Reads a loop node stored under the old WhileNode class name and builds it as a LoopNode; writing
 * this format is not done. unmarshal runs a LoopNodeBuilder over the reader. Its createNode gets a
 * fresh node from the entity factory with its children removed. Its own link reads the loop
 * settings, and the shared chain behind it reads motion and tree data.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.Expression;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.LoopNode;

import java.util.Collections;
import java.util.Map;

public class LoopNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<LoopNode> {

  /**
   * Inner, non-static class, so it can use the enclosing strategy's entityFactory and TYPE_NAMES.
   */
  private class LoopNodeBuilder extends LegacyProgramNodeBuilder<LoopNode> {
    protected LoopNodeBuilder(PersistReader reader) {
      super(LoopNode.class, reader);
    }

    @Override
    protected LoopNode createNode() {
      LoopNode result = entityFactory.createLoopNode();
      // Removes any children the factory added, so the node ends up with only the stored children
      // that the tree importer adds.
      result.removeAllChildren();
      return result;
    }

    @Override
    public boolean tryReadFromChildNode(LoopNode node, PersistReader reader) {
      // Returns false for any other element name, so the element is not handled by this link.
      if (!EqualsUtil.equals("gui.program.WhileNode", reader.getNodeName())) {
        return false;
      }
      
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          String nodeName = reader.getNodeName();
          if (EqualsUtil.equals("type", nodeName)) {
            // Turns the stored name into a loop type, for example "LOOP_EXPR" into WHILE.
            node.setType(TYPE_NAMES.getKey(reader.getStringValue()));
          } else if (EqualsUtil.equals("variable", nodeName)) {
            node.setVariable((Variable) reader.convertContainedValue(ProgramVariable.class));
          } else if (EqualsUtil.equals("count", nodeName)) {
            node.setCount(reader.getIntegerValue());
          } else if (EqualsUtil.equals("expr", nodeName)) {
            // Keeps only the expression's branch node, not the Expression that wraps it.
            com.ur.swing.expression.ExpressionBranchNode expression = ((Expression) reader.convertContainedValue(Expression.class)).getExpression();
            node.setExpression(expression);
          } else if (EqualsUtil.equals("checkConditionInSeperateThread", nodeName)) {
            node.setCheckConditionInSeperateThread(reader.getBooleanValue());
          }
          reader.moveToParentNode();
        }
        // Returns from "default" to the WhileNode element before the element is reported as
        // handled.
        moveOutOfDefaultNode(reader);
        return true;
      }
      return true;
    }
  }

  /**
   * Two-way map between loop types and their old stored names, used here only from name to type.
   */
  private static final BijectiveEnumMap<LoopNode.Type, String> TYPE_NAMES =
      new BijectiveEnumMap<LoopNode.Type, String>(LoopNode.Type.class)
          .put(LoopNode.Type.FOREVER, "LOOP_FOREVER")
          .put(LoopNode.Type.COUNTING, "LOOP_COUNT")
          .put(LoopNode.Type.WHILE, "LOOP_EXPR")
          .seal();
  
  private final EntityFactory entityFactory;
  
  public LoopNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(LoopNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(LoopNode value, PersistWriter writer) {
    // nothing to do here (we don't support marshalling to the old format)
  }

  @Override
  public LoopNode unmarshal(PersistReader reader) {
    return new LoopNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends LoopNode>> getClassAliases(boolean forMarshalling) {
    // Aliases are offered only for reading, where "gui.program.WhileNode" resolves to LoopNode.
    if (forMarshalling) {
      return Collections.<String, Class<? extends LoopNode>>emptyMap();
    }
    return Collections.<String, Class<? extends LoopNode>>singletonMap("gui.program.WhileNode",
        LoopNode.class);
  }

}
