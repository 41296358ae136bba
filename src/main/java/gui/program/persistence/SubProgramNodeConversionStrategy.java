/*
 * Converts sub program nodes. The name and the keep-hidden and keep-synchronized-with-disk flags
 * are stored as attributes, and the linked program file as a "programFile" child element. Nodes
 * from the entity factory have all their children removed before any attribute or child is read.
 * As a result, only children added during reading remain on the loaded node.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class SubProgramNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SubProgramNode> {

  private static final String NAME = "name";
  private static final String KEEP_HIDDEN = "keepHidden";
  private static final String KEEP_SYNCHRONIZED_WITH_DISK = "keepSynchronizedWithDisk";
  private static final String PROGRAM_FILE = "programFile";

  private final EntityFactory entityFactory;

  public SubProgramNodeConversionStrategy(EntityFactory entityFactory) {
    super(SubProgramNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(SubProgramNode node, PersistWriter writer) {
    writer.addAttribute(NAME, node.getName());
    writer.addAttribute(KEEP_HIDDEN, node.getKeepHidden());
    writer.addAttribute(KEEP_SYNCHRONIZED_WITH_DISK, node.isKeepSynchronizedWithDisk());
  }

  @Override
  public void writeToChildNodes(SubProgramNode node, PersistWriter writer) {
    writer.writeNodeWithValue(PROGRAM_FILE, node.getFile());
  }

  @Override
  protected SubProgramNode createNode(PersistReader reader) {
    SubProgramNode result = entityFactory.createSubProgramNode();
    // Clears any children the factory put on the new node before reading starts.
    result.removeAllChildren();
    return result;
  }

  @Override
  public void readFromAttributes(SubProgramNode node, PersistReader reader) {
    node.setName(reader.getStringAttribute(NAME));
    // Both flags are read with getBooleanAttribute and no default, mirroring the two values that
    // writeToAttributes writes.
    node.setKeepHidden(reader.getBooleanAttribute(KEEP_HIDDEN));
    node.setKeepSynchronizedWithDisk(reader.getBooleanAttribute(KEEP_SYNCHRONIZED_WITH_DISK));
  }

  @Override
  public boolean tryReadFromChildNode(SubProgramNode node, PersistReader reader) {
    if (EqualsUtil.equals(PROGRAM_FILE, reader.getNodeName())) {
      // The child element's contained value is converted directly to a java.io.File.
      node.setFile(reader.convertContainedValue(File.class));
      return true;
    }

    // Any child element other than "programFile" is left for the caller.
    return false;
  }

  @Override
  public Map<String, Class<? extends SubProgramNode>> getTypeAliases(boolean forMarshalling) {
    // "SubProgram" is the single alias for marshalling and for unmarshalling.
    return Collections.<String, Class<? extends SubProgramNode>>singletonMap("SubProgram", SubProgramNode.class);
  }

}
