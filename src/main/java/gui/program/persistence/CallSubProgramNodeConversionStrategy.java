/*
 * Persists a call-sub-program node without attributes. Only the called sub-program node is stored,
 * in a subprogram child element, and on reading it is set back on a fresh node from the entity
 * factory. The node is registered under the alias CallSubProgram.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.CallSubProgramNode;
import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.util.Collections;
import java.util.Map;

public class CallSubProgramNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CallSubProgramNode> {
  private static final String SUB_PROGRAM_NODE = "subprogram";

  private final EntityFactory entityFactory;

  public CallSubProgramNodeConversionStrategy(EntityFactory entityFactory) {
    super(CallSubProgramNode.class);
    this.entityFactory = entityFactory;
  }

  /**
   * No attributes are written; all state lives in the subprogram child.
   */
  @Override
  public void writeToAttributes(CallSubProgramNode node, PersistWriter writer) {

  }

  @Override
  public void writeToChildNodes(CallSubProgramNode node, PersistWriter writer) {
    writer.writeNodeWithValue(SUB_PROGRAM_NODE, node.getSubProgramNodeToCall(true));
  }

  @Override
  protected CallSubProgramNode createNode(PersistReader reader) {
    return entityFactory.createCallSubProgramNode();
  }

  @Override
  public void readFromAttributes(CallSubProgramNode node, PersistReader reader) {

  }

  @Override
  public boolean tryReadFromChildNode(CallSubProgramNode result, PersistReader reader) {
    // Any other child name returns false, and this element does not set the call target.
    if (EqualsUtil.equals(SUB_PROGRAM_NODE, reader.getNodeName())) {
      // The cast fails if the element does not convert to a SubProgramNode.
      result.setSubProgramNodeToCall(((SubProgramNode) reader.convertContainedValue(SubProgramNode.class)));
      return true;
    }

    return false;
  }

  @Override
  public Map<String, Class<? extends CallSubProgramNode>> getTypeAliases(boolean forMarshalling) {
    // One fixed alias is used for both directions.
    return Collections.singletonMap("CallSubProgram", CallSubProgramNode.class);
  }
}
