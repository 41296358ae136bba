/*
 * Reads the top-level program node from the old format; writing that format is not done. unmarshal
 * runs a MainProgramBuilder, which gets a fresh node from the entity factory, clears its children
 * and reads the run-once flag. The shared chain then restores tree data.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.util.Collections;
import java.util.Map;

public class MainProgramConversionStrategy_v3_1 extends ConversionStrategyTemplate<MainProgram> {
  private class MainProgramBuilder extends LegacyProgramNodeBuilder<MainProgram> {
    protected MainProgramBuilder(PersistReader reader) {
      super(MainProgram.class, reader);
    }

    @Override
    protected MainProgram createNode() {
      MainProgram result = entityFactory.createMainProgram();
      
      // Removes the factory's initial children so that only the stored children, added later by
      // the tree importer, remain.
      result.removeAllChildren();
      return result;
    }
    
    @Override
    public boolean tryReadFromChildNode(MainProgram node, PersistReader reader) {
      // Any element other than the old MainProgram one is not handled by this link.
      if (!EqualsUtil.equals("gui.program.MainProgram", reader.getNodeName())) {
        return false;
      }
      
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          // The stored runOnlyOneCycle flag sets run-once mode, and every other child is skipped.
          if (EqualsUtil.equals("runOnlyOneCycle", reader.getNodeName())) {
            node.setRunOnlyOnce(reader.getBooleanValue());
          }
          reader.moveToParentNode();
        }
        moveOutOfDefaultNode(reader);
        return true;
      } else {
        // A missing "default" child still counts as handled, and the node keeps the factory's
        // run-once setting.
        return true;
      }
    }
  }

  private final EntityFactory entityFactory;

  public MainProgramConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(MainProgram.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(MainProgram value, PersistWriter writer) {
    // nothing to do here (we don't support marshalling to the old format)
  }

  @Override
  public MainProgram unmarshal(PersistReader reader) {
    return new MainProgramBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends MainProgram>> getClassAliases(boolean forMarshalling) {
    // Reading maps "gui.program.MainProgram" to MainProgram, while writing gets no alias.
    if (forMarshalling) {
      return Collections.<String, Class<? extends MainProgram>>emptyMap();
    }
    return Collections.<String, Class<? extends MainProgram>>singletonMap("gui.program.MainProgram",
        MainProgram.class);
  }

}
