/*
 * Handles halt nodes, which persist no fields of their own here. Only node creation through the
 * entity factory and the "Halt" alias are supplied, and the attribute and child-node hooks are
 * inherited unchanged.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.HaltNode;

import java.util.Collections;
import java.util.Map;

public class HaltNodeConversionStrategy extends ProgramNodeConversionStrategyBase<HaltNode>
{
  private final EntityFactory entityFactory;

  public HaltNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(HaltNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  protected HaltNode createNode(PersistReader reader)
  {
    // Unlike the folder, event, force and if strategies, this one returns the factory's node
    // without removing its children.
    return entityFactory.createHaltNode();
  }

  @Override
  public Map<String, Class<? extends HaltNode>> getTypeAliases(boolean forMarshalling)
  {
    // The alias "Halt" maps to HaltNode for both marshalling and unmarshalling.
    return Collections.singletonMap("Halt", HaltNode.class);
  }
}
