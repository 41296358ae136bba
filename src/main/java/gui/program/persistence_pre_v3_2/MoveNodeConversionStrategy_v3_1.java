/*
 * Reads a move node from the old format; writing that format is not done. unmarshal runs a
 * MoveNodeBuilder whose createNode resets a factory-made node, after which the shared chain fills
 * it. The alias lets "gui.program.MoveNode" resolve to MoveNode when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.MoveNode;

import java.util.Collections;
import java.util.Map;

public class MoveNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<MoveNode> {
  // currently the move node doesn't read any of its own fields
  private class MoveNodeBuilder extends LegacyProgramNodeBuilder<MoveNode> {
    protected MoveNodeBuilder(PersistReader reader) {
      super(MoveNode.class, reader);
    }

    @Override
    protected MoveNode createNode() {
      // Starts from a reset node: active TCP off, no children and OptiMove off. The motion
      // importer may later turn active TCP on from a stored recalculateMotions flag.
      MoveNode result = entityFactory.createMoveNode();
      result.setUseActiveTCP(false);
      result.removeAllChildren();
      result.setUsingOptiMove(false);
      return result;
    }
  }

  private final EntityFactory entityFactory;
  
  public MoveNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(MoveNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(MoveNode value, PersistWriter writer) {
    // nothing to do here (we don't support marshalling to the old format)
  }



  @Override
  public MoveNode unmarshal(PersistReader reader) {
    // Each call creates a new builder bound to this reader.
    return new MoveNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends MoveNode>> getClassAliases(boolean forMarshalling) {
    // No alias is offered for writing; reading gets the single old class name.
    if (forMarshalling) {
      return Collections.<String, Class<? extends MoveNode>>emptyMap();
    }
    return Collections.<String, Class<? extends MoveNode>>singletonMap("gui.program.MoveNode",
        MoveNode.class);
  }

}
