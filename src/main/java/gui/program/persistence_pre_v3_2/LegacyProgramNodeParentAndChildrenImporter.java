/*
 * Chain link that restores a program node's tree links from the old element named after the Swing
 * default tree node class. Under that element's "default" child, the "parent" entry sets the
 * node's parent. The "children" entry converts each child and attaches it to the node.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.persistence.ChainingImporterExporter;

import javax.swing.tree.MutableTreeNode;

class LegacyProgramNodeParentAndChildrenImporter extends LegacyProgramNodeImporterBase<AbstractProgramNode> {

  protected LegacyProgramNodeParentAndChildrenImporter(
      ChainingImporterExporter<? super AbstractProgramNode> next) {
    super(next);
  }

  @Override
  public boolean tryReadFromChildNode(AbstractProgramNode node, PersistReader reader) {
    if (EqualsUtil.equals("javax.swing.tree.DefaultMutableTreeNode", reader.getNodeName())) {
      // A missing "default" child still counts as handled, as in the other links.
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          
          if (EqualsUtil.equals(reader.getNodeName(), "parent")) {
            readParent(node, reader);
          } else if (EqualsUtil.equals(reader.getNodeName(), "children")) {
            // Stored children are read only when the node's type allows children; otherwise the
            // "children" element is skipped.
            if (node.getNodeType().isChildrenAllowed()) {
              readChildren(node, reader);
            }
          }
          reader.moveToParentNode();
        }
        moveOutOfDefaultNode(reader);
        return true;
      }
      return true;
    }
    return false;
  }

  protected void readParent(AbstractProgramNode node, PersistReader reader) {
    // The node is passed to the conversion as context together with the expected type.
    node.setParent((MutableTreeNode) reader.convertContainedValue(node, MutableTreeNode.class));
  }
  
  private void readChildren(AbstractProgramNode node, PersistReader reader) {
    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      // Each child is converted with this node as context. Its parent link is cleared before add
      // attaches it under this node.
      AbstractProgramNode pn = (AbstractProgramNode) reader.convertContainedValue(node, AbstractProgramNode.class);
      pn.setParent(null);
      node.add(pn);
      reader.moveToParentNode();
    }
  }
}
