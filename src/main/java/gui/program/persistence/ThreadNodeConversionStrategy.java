/*
 * Converts thread nodes, storing the name and the run-only-once flag as attributes. It writes no
 * child elements of its own. Nodes from the entity factory have their children removed before
 * reading, so only children added during reading remain.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ThreadNode;

import java.util.Collections;
import java.util.Map;

public class ThreadNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ThreadNode> {

  private static final String NAME = "name";
  private static final String RUN_ONLY_ONCE = "runOnlyOnce";

  private final EntityFactory entityFactory;

  public ThreadNodeConversionStrategy(EntityFactory entityFactory) {
    super(ThreadNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(ThreadNode node, PersistWriter writer) {
    writer.addAttribute(NAME, node.getName());
    writer.addAttribute(RUN_ONLY_ONCE, node.getRunOnlyOnce());
  }

  @Override
  protected ThreadNode createNode(PersistReader reader) {
    ThreadNode result = entityFactory.createThreadNode();
    // Clears any children the factory put on the new node before reading starts.
    result.removeAllChildren();
    return result;
  }

  @Override
  public void readFromAttributes(ThreadNode node, PersistReader reader) {
    node.setName(reader.getStringAttribute(NAME));
    // Read with getBooleanAttribute and no default, matching the value that writeToAttributes
    // writes.
    node.setRunOnlyOnce(reader.getBooleanAttribute(RUN_ONLY_ONCE));
  }

  @Override
  public Map<String, Class<? extends ThreadNode>> getTypeAliases(boolean forMarshalling) {
    // "Thread" is the single alias for marshalling and for unmarshalling.
    return Collections.<String, Class<? extends ThreadNode>>singletonMap("Thread", ThreadNode.class);
  }

}
