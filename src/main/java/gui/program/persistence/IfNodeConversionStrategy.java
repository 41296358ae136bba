/*
 * Persists an if, else-if or else node. Its kind and continuous-check flag are written as
 * attributes, and its condition expression as a child node. Any nodes held in its removed-children
 * container are nested under a "removedSiblings" child. Reading reverses this: it rebuilds the
 * removed list by converting each nested node in turn, then hands the finished list to the node in
 * one call.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.IfNode.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IfNodeConversionStrategy extends ProgramNodeConversionStrategyBase<IfNode>
{
  private static final String TYPE = "type";
  private static final String CHECK_CONTINUOUSLY  = "checkContinuously";
  private static final String EXPRESSION = "expression";
  private final static String REMOVED_SIBLINGS = "removedSiblings";

  /**
   * Writing uses getValue and reading uses getKey, for example ELSE_IF to "ElseIf" and back. The
   * strings are what the type attribute holds in saved data.
   */
  private static final BijectiveEnumMap<Type, String> TYPE_NAMES = new BijectiveEnumMap<Type, String>(Type.class)
    .put(Type.IF, "If")
    .put(Type.ELSE_IF, "ElseIf")
    .put(Type.ELSE, "Else")
    .seal();
  private final EntityFactory entityFactory;

  public IfNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(IfNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(IfNode node, PersistWriter writer)
  {
    writer.addAttribute(TYPE, TYPE_NAMES.getValue(node.getType()));
    // The continuous-check flag is stored under "checkContinuously" and read back as a boolean
    // attribute with the same key.
    writer.addAttribute(CHECK_CONTINUOUSLY, node.isCheckConditionInSeperateThread());
  }

  @Override
  public void writeToChildNodes(IfNode node, PersistWriter writer)
  {
    writer.writeNodeWithValue(EXPRESSION, node.getExpression());

    List<AbstractProgramNode> removedChildrenContainer = node.getRemovedChildrenContainer();
    // An empty container writes no removedSiblings element at all. On reading,
    // setRemovedSiblingsContainer is then never called, and the node keeps the container it was
    // created with.
    if (!removedChildrenContainer.isEmpty())
    {
      writer.startNode(REMOVED_SIBLINGS);
      for (AbstractProgramNode each : removedChildrenContainer)
      {
        // Each removed node is written with the single-argument overload, so its node name comes
        // from its own type rather than a fixed key.
        writer.writeNodeWithValue(each);
      }
      writer.endNode();
    }
  }

  @Override
  protected IfNode createNode(PersistReader reader)
  {
    IfNode result = entityFactory.createIfNode();
    // The node must be empty before reading, because every child is added back explicitly from the
    // saved data.
    result.removeAllChildren(); //the IfNode has a default child added, which we need to remove since we always write the child explicitly
    return result;
  }

  @Override
  public void readFromAttributes(IfNode node, PersistReader reader)
  {
    node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
    node.setCheckConditionInSeperateThread(reader.getBooleanAttribute(CHECK_CONTINUOUSLY));
  }

  @Override
  public boolean tryReadFromChildNode(IfNode node, PersistReader reader)
  {
    String nodeName = reader.getNodeName();

    if (EqualsUtil.equals(EXPRESSION, nodeName))
    {
      node.setExpression(reader.<ExpressionBranchNode> convertContainedValue(ExpressionBranchNode.class));
    }
    else if (EqualsUtil.equals(REMOVED_SIBLINGS, nodeName))
    {
      List<AbstractProgramNode> removedSiblings = new ArrayList<AbstractProgramNode>();

      // Each moveToChildNode must be paired with moveToParentNode, so that hasMoreNodes is checked
      // again at the removedSiblings level. For example, two nested nodes give two passes and a
      // list of size two.
      while (reader.hasMoreNodes())
      {
        reader.moveToChildNode();
        removedSiblings.add(reader.<AbstractProgramNode> convertContainedValue(AbstractProgramNode.class));
        reader.moveToParentNode();
      }

      // The node receives the list only after every nested node has been converted.
      node.setRemovedSiblingsContainer(removedSiblings);
    } 
    else
    {
      return false;
    }

    return true;
  }

  @Override
  public Map<String, Class<? extends IfNode>> getTypeAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("If", IfNode.class);
  }
}
