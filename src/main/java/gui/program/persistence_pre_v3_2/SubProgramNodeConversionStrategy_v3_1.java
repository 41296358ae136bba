/*
 * Reads legacy SubProgramNode elements, while marshal writes nothing. The builder takes a fresh
 * node from the factory, clears its children, then claims a child named
 * "gui.program.SubProgramNode". It walks the default node's children to set the name, file, hidden
 * flag and disk-sync flag, and the single alias maps the old class name for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class SubProgramNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<SubProgramNode> {

  private final EntityFactory entityFactory;

  private class SubProgramNodeBuilder extends LegacyProgramNodeBuilder<SubProgramNode> {
    protected SubProgramNodeBuilder(PersistReader reader) {
      super(SubProgramNode.class, reader);
    }

    @Override
    protected SubProgramNode createNode() {
      SubProgramNode result = SubProgramNodeConversionStrategy_v3_1.this.entityFactory
          .createSubProgramNode();
      // The factory node is emptied so the loaded node begins with no child nodes.
      result.removeAllChildren();
      return result;
    }

    @Override
    public boolean tryReadFromChildNode(SubProgramNode node, PersistReader reader) {
      String nodeName = reader.getNodeName();

      if (!EqualsUtil.equals("gui.program.SubProgramNode", nodeName)) {
        return false;
      }
      // Without a default node the element is still reported as consumed, with defaults kept.
      if (!moveToDefaultNode(reader)) {
        return true;
      }

      while (reader.hasMoreNodes()) {
        reader.moveToChildNode();
        nodeName = reader.getNodeName();

        if (EqualsUtil.equals("name", nodeName)) {
          node.setName(reader.getStringValue());
        } else if (EqualsUtil.equals("file", nodeName)) {
          // The file value is converted by the reader into a File rather than read as plain text.
          node.setFile((File) reader.convertContainedValue(File.class));
        } else if (EqualsUtil.equals("keepHidden", nodeName)) {
          node.setKeepHidden(reader.getBooleanValue());
        } else if (EqualsUtil.equals("keepSynchrnized", nodeName)) {
          node.setKeepSynchronizedWithDisk(reader.getBooleanValue());
        }

        // Restores the reader to the sibling list so hasMoreNodes checks the next child.
        reader.moveToParentNode();
      }

      moveOutOfDefaultNode(reader);

      return true;
    }
  }

  public SubProgramNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(SubProgramNode.class);
    this.entityFactory = entityFactory;
  }

  public void marshal(SubProgramNode node, PersistWriter writer) {
  }

  public SubProgramNode unmarshal(PersistReader reader) {
    return new SubProgramNodeBuilder(reader).buildNode();
  }

  public Map<String, Class<? extends gui.program.SubProgramNode>> getClassAliases(boolean forMarshalling) {
    // Writing gets no aliases, so the legacy name is recognised only when reading.
    if (forMarshalling) {
      return Collections.emptyMap();
    }
    return Collections.singletonMap("gui.program.SubProgramNode", SubProgramNode.class);
  }
}
