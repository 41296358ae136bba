/*
 * Reads and drives the selection of the program panel's JTree, fetching the panel through a
 * provider on each call. getCurrentNode reads the last component of the selection path, and
 * setSelected selects a node and scrolls it into view. The previous and next methods step through
 * the tree in preorder, skip the program root, and wrap at either end.
 */
package gui.program;

import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.logging.Log;

import gui.polyscope.program.ProgramPanel;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ProgramSelectionModel implements ProgramComponent, com.ur.polyscope.program.nodes.ProgramSelectionModel {
   private final Provider<ProgramPanel> programPanelProvider;

   public Class<? extends ProgramComponent> getType() {
      // Reports the platform ProgramSelectionModel interface as its component type rather than
      // this class.
      return com.ur.polyscope.program.nodes.ProgramSelectionModel.class;
   }

   @Inject
   public ProgramSelectionModel(Provider<ProgramPanel> programPanelProvider) {
      this.programPanelProvider = programPanelProvider;
   }

   /**
    * Returns null when there is no tree or no selection; the selected tree node is cast to
    * AbstractProgramNode.
    */
   public AbstractProgramNode getCurrentNode() {
      JTree tree = this.programPanelProvider.get().getProgramTree();
      if(tree != null) {
         TreePath tp = tree.getSelectionPath();
         if(tp != null && tp.getLastPathComponent() != null) {
            return (AbstractProgramNode)tp.getLastPathComponent();
         }
      }

      return null;
   }

   public void setSelected(AbstractProgramNode node) {
      // Ignores null and the node already selected (identity check), so repeated calls do not
      // reselect or scroll. A missing tree is logged with a fresh exception to capture the stack.
      if(node != null && this.getCurrentNode() != node) {
         TreePath tp = new TreePath(node.getPath());
         JTree tree = this.programPanelProvider.get().getProgramTree();
         if(tree == null) {
            Log.error("getTree() returned null", new Exception());
         } else {
            tree.setSelectionPath(tp);
            tree.scrollPathToVisible(tp);
         }
      }
   }

   public void selectPreviousNode() {
      if(this.getCurrentNode() == null) {
         return;
      }

      AbstractProgramNode previousNode = (AbstractProgramNode)this.getCurrentNode().getPreviousNode();
      // Stepping back onto the program root skips past it; when nothing precedes, selection wraps
      // to the last leaf of this program.
      if(previousNode instanceof ProgramRootNode) {
         previousNode = (AbstractProgramNode)previousNode.getPreviousNode();
      }

      if(previousNode == null) {
         previousNode = (AbstractProgramNode)ProgramRootNode.get(this.getCurrentNode()).getLastLeaf();
      }

      this.setSelected(previousNode);
   }

   public void selectNextNode() {
      if(this.getCurrentNode() == null) {
         return;
      }

      AbstractProgramNode nextNode = (AbstractProgramNode)this.getCurrentNode().getNextNode();
      // Stepping onto a program root skips past it; past the end, selection wraps to the main
      // program node.
      if(nextNode instanceof ProgramRootNode) {
         nextNode = (AbstractProgramNode)nextNode.getNextNode();
      }

      if(nextNode == null) {
         nextNode = ProgramRootNode.get(this.getCurrentNode()).getMainProgram();
      }

      this.setSelected(nextNode);
   }
}
