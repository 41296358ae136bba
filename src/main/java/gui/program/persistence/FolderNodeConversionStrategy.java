/*
 * Persists a folder node's name and keep-hidden flag as two attributes and restores them onto a
 * node made by the entity factory. The factory's default children are cleared before the node is
 * filled.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.FolderNode;

import java.util.Collections;
import java.util.Map;

public class FolderNodeConversionStrategy extends ProgramNodeConversionStrategyBase<FolderNode>
{
  private static final String NAME = "name";
  private static final String KEEP_HIDDEN = "keepHidden";

  private final EntityFactory entityFactory;

  public FolderNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(FolderNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(FolderNode node, PersistWriter writer)
  {
    writer.addAttribute(NAME, node.getName());
    // The flag is stored as a boolean attribute and read back with getBooleanAttribute under the
    // same key.
    writer.addAttribute(KEEP_HIDDEN,node.getKeepHidden());
  }

  @Override
  protected FolderNode createNode(PersistReader reader)
  {
    FolderNode result = entityFactory.createFolderNode();
    result.removeAllChildren(); //the FolderNode has a default empty child added, which we need to remove since we always write the child explicitly
    return result;
  }

  @Override
  public void readFromAttributes(FolderNode node, PersistReader reader)
  {
    // Both properties are read and set without a presence check, unlike the conditional attribute
    // reads in the sibling strategies.
    node.setName(reader.getStringAttribute(NAME));
    node.setKeepHidden(reader.getBooleanAttribute(KEEP_HIDDEN));
  }

  @Override
  public Map<String, Class<? extends FolderNode>> getTypeAliases(boolean forMarshalling)
  {
    // The alias "Folder" maps to FolderNode, whatever the value of forMarshalling.
    return Collections.singletonMap("Folder", FolderNode.class);
  }
}
