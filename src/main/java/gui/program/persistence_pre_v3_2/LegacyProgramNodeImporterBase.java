/*
 * Base for importer chain links that adds helpers for entering and leaving the "default" child,
 * which holds an old-format element's fields.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;

import gui.program.persistence.ChainingImporterExporter;
import gui.program.persistence.ChainingImporterExporterImpl;

class LegacyProgramNodeImporterBase<T> extends ChainingImporterExporterImpl<T> {

  protected LegacyProgramNodeImporterBase(ChainingImporterExporter<? super T> next) {
    super(next);
  }

  /**
   * Scans the remaining children in order and stops inside the first one named "default",
   * returning true. Children before it are entered and left, so they are consumed. Returns false
   * with the reader back at the parent if no child matches.
   */
  protected boolean moveToDefaultNode(PersistReader reader) {
    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      if (EqualsUtil.equals(reader.getNodeName(), "default")) {
        return true;
      }
      reader.moveToParentNode();
    }
    return false;
  }

  /**
   * Call this only after moveToDefaultNode returned true, to get back to the element that holds
   * "default".
   */
  protected void moveOutOfDefaultNode(PersistReader reader) {
    reader.moveToParentNode();
  }
}
