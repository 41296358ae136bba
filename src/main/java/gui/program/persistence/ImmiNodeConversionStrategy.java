/*
 * Persists a family of IMMI nodes whose concrete class comes from the reader's required type, and
 * the alias map names seven such classes. Every node stores its steps-enabled flags as a boolean
 * array attribute. Nodes that are a CorePullersNode also store a core-pullers count. Writing and
 * reading call matching private helpers in the same order. The instanceof checks on both sides
 * keep the count attribute limited to core-puller nodes.
 */
package gui.program.persistence;

import com.ur.polyscope.immi.node.CorePullersInNode;
import com.ur.polyscope.immi.node.CorePullersNode;
import com.ur.polyscope.immi.node.CorePullersOutNode;
import com.ur.polyscope.immi.node.EjectorBackNode;
import com.ur.polyscope.immi.node.EjectorForwardNode;
import com.ur.polyscope.immi.node.FreeToMouldNode;
import com.ur.polyscope.immi.node.ImmiNode;
import com.ur.polyscope.immi.node.StartupCheckNode;
import com.ur.polyscope.immi.node.WaitForItemNode;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;

import java.util.HashMap;
import java.util.Map;

public class ImmiNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ImmiNode>
{
  private static final String STEPS_ENABLED_ATTRIBUTE = "stepsEnabled";
  private static final String CORE_PULLERS_NUMBER_ATTRIBUTE = "corePullersNumber";

  private final EntityFactory entityFactory;

  public ImmiNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(ImmiNode.class);
    this.entityFactory = entityFactory;
  }
  
  @Override
  public void writeToAttributes(ImmiNode node, PersistWriter writer)
  {
    writeStepsEnabled(node, writer);
    writeCorePullers(node, writer);
  }

  @Override
  protected ImmiNode createNode(PersistReader reader)
  {
    // The concrete subclass is taken from the reader's required type rather than fixed here, so
    // one strategy can create every aliased class.
    return entityFactory.createImmiNode(reader.getRequiredType());
  }
  
  @Override
  public void readFromAttributes(ImmiNode node, PersistReader reader)
  {
    readStepsEnabled(node, reader);
    readCorePullers(node, reader);
  }
  
  @Override
  public Map<String, Class<? extends ImmiNode>> getTypeAliases(boolean forMarshalling)
  {
    // A new map is built on each call, and forMarshalling is ignored. Each alias maps to its own
    // node class.
    Map<String, Class<? extends ImmiNode>> result = new HashMap<String, Class<? extends ImmiNode>>();
    result.put("CorePullersIn", CorePullersInNode.class);
    result.put("CorePullersOut", CorePullersOutNode.class);
    result.put("EjectorBack", EjectorBackNode.class);
    result.put("EjectorForward", EjectorForwardNode.class);
    result.put("FreeToMould", FreeToMouldNode.class);
    result.put("StartupCheck", StartupCheckNode.class);
    result.put("WaitForItem", WaitForItemNode.class);
    return result;
  }
  
  private void writeStepsEnabled(ImmiNode node, PersistWriter writer)
  {
    // The whole steps-enabled array is written as one attribute and read back with
    // getBooleanArrayAttribute.
    writer.addAttribute(STEPS_ENABLED_ATTRIBUTE, node.getStepsEnabled());
  }
  
  private void readStepsEnabled(ImmiNode node, PersistReader reader)
  {
    node.setStepsEnabled(reader.getBooleanArrayAttribute(STEPS_ENABLED_ATTRIBUTE));
  }
  
  private void writeCorePullers(ImmiNode node, PersistWriter writer)
  {
    // Only core-puller nodes carry the count. Other IMMI nodes write nothing under that key.
    if (node instanceof CorePullersNode)
    {
      CorePullersNode corePullersNode = (CorePullersNode) node;
      writer.addAttribute(CORE_PULLERS_NUMBER_ATTRIBUTE, corePullersNode.getCorePullersNumber());
    }
  }
  
  private void readCorePullers(ImmiNode node, PersistReader reader)
  {
    // This mirrors the write check, so the integer attribute is read only for nodes that could
    // have written it.
    if (node instanceof CorePullersNode)
    {
      CorePullersNode corePullersNode = (CorePullersNode) node;
      corePullersNode.setCorePullersNumber(reader.getIntegerAttribute(CORE_PULLERS_NUMBER_ATTRIBUTE));
    }
  }
}
