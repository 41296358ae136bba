/*
 * Reads an older persisted boolean attribute into motion-defining program nodes as one link in a
 * chain of importer/exporters. The base class reads its part first. Then, only for a
 * MotionDefiningNode, the stored flag is applied to the node. canReadFrom claims only nodes of
 * that type whose reader carries the attribute.
 */
package gui.program.persistence_pre_v3_4;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.MotionDefiningNode;
import gui.program.persistence.ChainingImporterExporter;
import gui.program.persistence.MotionDefiningNodeImporterExporterBase;

public class MotionDefiningNodeImporterExporter_v3_3 extends MotionDefiningNodeImporterExporterBase {
  private static final String RECALCULATE_MOTIONS = "recalculateMotions";


  public MotionDefiningNodeImporterExporter_v3_3(final ChainingImporterExporter<? super AbstractProgramNode> next) {
    super(next);
  }


  @Override
  public void readFromAttributes(final AbstractProgramNode programNode, final PersistReader reader) {
    super.readFromAttributes(programNode, reader);
    if (programNode instanceof MotionDefiningNode) {
      final MotionDefiningNode node = (MotionDefiningNode)programNode;
      // The value stored under the recalculate-motions key becomes the active-TCP setting. Other
      // node types get only the base read.
      node.setUseActiveTCP(reader.getBooleanAttribute(RECALCULATE_MOTIONS));
    }
  }


  @Override
  public boolean canReadFrom(final AbstractProgramNode node, final PersistReader reader) {
    if (node instanceof MotionDefiningNode && reader.hasOneOfAttributes(new String[]{RECALCULATE_MOTIONS})) {
      return true;
    }
    else {
      return false;
    }
  }
}
