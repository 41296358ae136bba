/*
 * Persists a script node in one of two forms, chosen by its type attribute. A Line script stores
 * an expression child. A File script stores the cached file text and the file's absolute path. On
 * read, the type attribute is applied first, and child nodes are accepted only when they fit that
 * type. Finishing a read clears the changed-content flag, so a freshly loaded file does not appear
 * modified.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.EntityFactory;
import gui.program.ScriptNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class ScriptNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ScriptNode> {

  private static final String TYPE_ATTRIBUTE = "type";
  private static final String EXPRESSION_NODE = "expression";
  private static final String CACHED_CONTENTS_NODE = "cachedContents";
  private static final String FILE_NODE = "file";
  /**
   * Two-way map between types and their stored names; writing uses getValue and reading uses
   * getKey.
   */
  private static final BijectiveEnumMap<ScriptNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<ScriptNode.Type, String>(ScriptNode.Type.class)
          .put(ScriptNode.Type.LINE_TYPE, "Line")
          .put(ScriptNode.Type.FILE_TYPE, "File")
          .seal();

  private final EntityFactory entityFactory;

  public ScriptNodeConversionStrategy(EntityFactory entityFactory) {
    super(ScriptNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void writeToAttributes(ScriptNode node, PersistWriter writer) {
    ScriptNode.Type type = node.getType();
    writer.addAttribute(TYPE_ATTRIBUTE, TYPE_NAMES.getValue(type));
  }

  @Override
  public void writeToChildNodes(ScriptNode node, PersistWriter writer) {
    ScriptNode.Type type = node.getType();

    // Any other type writes no child nodes.
    if (type == ScriptNode.Type.LINE_TYPE) {
      writeExpression(node, writer);
    } else if (type == ScriptNode.Type.FILE_TYPE) {
      writeCachedContents(node, writer);
      writeScriptFile(node, writer);
    }
  }

  @Override
  protected ScriptNode createNode(PersistReader reader) {
    return entityFactory.createScriptNode();
  }

  @Override
  public void readFromAttributes(ScriptNode node, PersistReader reader) {
    // tryReadFromChildNode relies on the type set here to decide which children it accepts.
    ScriptNode.Type type = TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE));
    node.setType(type);
  }

  @Override
    public boolean tryReadFromChildNode(ScriptNode node, PersistReader reader) {
    ScriptNode.Type type = node.getType();
    String nodeName = reader.getNodeName();
    // A child whose name fits but whose type does not, such as an expression child in a File
    // script, falls through to return false.
    if (EqualsUtil.equals(EXPRESSION_NODE, nodeName) && type == ScriptNode.Type.LINE_TYPE) {
      readExpression(reader, node);
    } else if (EqualsUtil.equals(CACHED_CONTENTS_NODE, nodeName) && type == ScriptNode.Type.FILE_TYPE) {
      readCachedContents(reader, node);
    } else if (EqualsUtil.equals(FILE_NODE, nodeName) && type == ScriptNode.Type.FILE_TYPE) {
      readFile(reader, node);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void finalizeNode(ScriptNode node) {
    // Content read from the file right after loading counts as unchanged.
    node.setLoadedFileContentHasChanged(false);
  }

  private void writeExpression(ScriptNode node, PersistWriter writer) {
    writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
  }

  private void readExpression(PersistReader reader, ScriptNode result) {
    result.setExpression((ExpressionBranchNode) reader.convertContainedValue(ExpressionBranchNode.class));
  }

  private void writeCachedContents(ScriptNode node, PersistWriter writer) {
    writer.startNode(CACHED_CONTENTS_NODE);
    // Written as plain text and read back unchanged through getStringValue.
    writer.addValue(node.getLoadedFileContents());
    writer.endNode();

  }

  private void readCachedContents(PersistReader reader, ScriptNode result) {
    result.setLoadedFileContents(reader.getStringValue());
  }

  private void writeScriptFile(ScriptNode node, PersistWriter writer) {
    // The absolute path is stored, so a relative file becomes absolute after a save and load.
    writer.writeNodeWithValue(FILE_NODE, node.getFile().getAbsolutePath());
  }

  private void readFile(PersistReader reader, ScriptNode result) {
    result.setFile(new File(reader.getStringValue()));
  }

  @Override
  public Map<String, Class<? extends ScriptNode>> getTypeAliases(boolean forMarshalling) {
    // One alias for both directions; the element name is Script.
    return Collections.singletonMap("Script", ScriptNode.class);
  }
}
