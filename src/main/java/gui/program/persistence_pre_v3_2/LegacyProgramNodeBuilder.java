/*
 * Base for builders that turn one old-format element into a new program node. buildNode creates
 * the node, fills it through the importer chain, then lets a subclass finish it.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.persistence.ChainingImporterExporter;

public abstract class LegacyProgramNodeBuilder<T extends AbstractProgramNode> extends
    LegacyProgramNodeImporterBase<T> {
  /**
   * One chain shared by all builders and placed after each builder's own link. The motion-defining
   * importer comes first, then the parent-and-children importer, whose null ends the chain.
   */
  private static final ChainingImporterExporter<AbstractProgramNode> MOTION_DEFINING_NODE_IMPORTER =
      new LegacyMotionDefiningNodeImporter(
          new LegacyProgramNodeParentAndChildrenImporter(null));

  protected final PersistReader reader;

  protected LegacyProgramNodeBuilder(Class<T> nodeType, PersistReader reader) {
    super(MOTION_DEFINING_NODE_IMPORTER);
    this.reader = reader;
  }

  public T buildNode() {
    // The node must exist before importInto fills it, and finalizeNode sees it only after every
    // stored field has been read.
    T result = createNode();
    importInto(result, reader);
    finalizeNode(result);
    return result;
  }

  protected abstract T createNode();

  protected void finalizeNode(T node) {
    // empty on purpose for extension by subclasses
  }
}
