/*
 * Base for chained importer-exporters. export and importInto walk from this element through
 * getNext until null. Attribute hooks run in one full pass over the chain before the child-node
 * hooks run in a second pass.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

public abstract class ChainingImporterExporterImpl<T> extends ImporterExporter.Template<T> implements ChainingImporterExporter<T> {
  /**
   * A null value ends the chain.
   */
  private final ChainingImporterExporter<? super T> next;

  public ChainingImporterExporterImpl(ChainingImporterExporter<? super T> next) {
    this.next = next;
  }

  @Override
  public ChainingImporterExporter<? super T> getNext() {
    return next;
  }

  protected final void export(T node, PersistWriter writer) {
    ChainingImporterExporter<? super T> current = this;
    while (current != null) {
      current.writeToAttributes(node, writer);
      current = current.getNext();
    }

    current = this;
    while (current != null) {
      current.writeToChildNodes(node, writer);
      current = current.getNext();
    }
  }

  protected final void importInto(T result, PersistReader reader) {
    ChainingImporterExporter<? super T> current = this;
    while (current != null) {
      current.readFromAttributes(result, reader);
      current = current.getNext();
    }

    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();

      current = this;
      // Each child goes to the first element that returns true. For example, with chain A then B,
      // a child that A rejects is offered to B, and a child both reject is skipped.
      while (current != null && !current.tryReadFromChildNode(result, reader)) {
        current = current.getNext();
      }

      // Returning to the parent after each child lets hasMoreNodes keep iterating this node's own
      // children.
      reader.moveToParentNode();
    }
  }
}
