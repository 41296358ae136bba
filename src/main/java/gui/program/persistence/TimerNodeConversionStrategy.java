/*
 * Converts timer nodes. The timer action is stored in an "action" attribute through a two-way
 * table of enum values and names, and the timer's variable in a "variable" child element. On
 * reading, the variable gets a "TimerVariable" property if it has none, and is then attached to
 * the node. Any other child element is left for the caller.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.EntityFactory;
import gui.program.TimerNode;

import java.util.HashMap;
import java.util.Map;

public class TimerNodeConversionStrategy extends ProgramNodeConversionStrategyBase<TimerNode> {

  private static final String VARIABLE_NODE = "variable";
  private static final String TIMER_ACTION_ATTIBUTE = "action";
  /**
   * Covers all four timer actions. getValue is used on write and getKey on read, so renaming an
   * entry changes the stored "action" value.
   */
  private static final BijectiveEnumMap<TimerNode.TimerAction, String> TIMER_ACTION_NAMES = new BijectiveEnumMap<TimerNode.TimerAction, String>(TimerNode.TimerAction.class)
      .put(TimerNode.TimerAction.START, "Start")
      .put(TimerNode.TimerAction.STOP, "Stop")
      .put(TimerNode.TimerAction.RESET, "Reset")
      .put(TimerNode.TimerAction.UNDEFINED, "Undefined")
      .seal();

  private final EntityFactory entityFactory;

  public TimerNodeConversionStrategy(EntityFactory entityFactory) {
    super(TimerNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(TimerNode node, PersistWriter writer) {
    writer.addAttribute(TIMER_ACTION_ATTIBUTE, TIMER_ACTION_NAMES.getValue(node.getTimerAction()));
  }

  @Override
  public void writeToChildNodes(TimerNode node, PersistWriter writer) {
    // The variable is written as the contained value of the "variable" element and read back as a
    // ProgramVariable.
    writer.writeNodeWithValue(VARIABLE_NODE, node.getVariable());
  }

  @Override
  protected TimerNode createNode(PersistReader reader) {
    return entityFactory.createTimerNode();
  }

  @Override
  public void readFromAttributes(TimerNode node, PersistReader reader) {
    node.setTimerAction(TIMER_ACTION_NAMES.getKey(reader.getStringAttribute(TIMER_ACTION_ATTIBUTE)));
  }

  @Override
  public boolean tryReadFromChildNode(TimerNode node, PersistReader reader) {
    String nodeName = reader.getNodeName();
    if (EqualsUtil.equals(VARIABLE_NODE, nodeName)) {
      ProgramVariable variable = reader.convertContainedValue(ProgramVariable.class);
      // The property is only added when the key is absent, so an existing value is kept. For
      // example, a stored "FALSE" stays "FALSE", and a variable with no entry gets "TRUE".
      if (!variable.getProperties().containsKey("TimerVariable")) {
        variable.setProperty("TimerVariable", "TRUE");
      }
      node.setVariable(variable);
      return true;
    }

    return false;
  }

  @Override
  public Map<String, Class<? extends TimerNode>> getTypeAliases(boolean forMarshalling) {
    // A new mutable map is built on each call, with "Timer" as the only alias.
    Map<String, Class<? extends TimerNode>> result = new HashMap<String, Class<? extends TimerNode>>();
    result.put("Timer", TimerNode.class);
    return result;
  }

}
