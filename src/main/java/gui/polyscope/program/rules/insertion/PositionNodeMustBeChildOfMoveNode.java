/*
 * Requires that any subtree being inserted which contains a move child node sit beneath a
 * motion-defining node. A depth-first search finds the first move child but stops at
 * motion-defining nodes. canInsert then asks the parent for a MotionDefiningNode, and
 * getErrorMessage names the found node in its message.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.MotionDefiningNode;
import gui.program.MoveChildNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

public class PositionNodeMustBeChildOfMoveNode implements ProgramNodeInsertionRule {

  @Override
  public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    if (!isMotionDefiningNodeNeeded(toInsert)) {
      return true;
    }
    // A null result from the parent means no motion-defining node was found, so the insertion is
    // refused.
    if (parent.getNodeOfType(MotionDefiningNode.class) != null)
      return true;
    return false;
  }

  private boolean isMotionDefiningNodeNeeded(TreeNode node) {
    if (findNodeThatNeedsMotionDefiningNode(node) != null) {
      return true;
    }
    return false;
  }

  private TreeNode findNodeThatNeedsMotionDefiningNode(TreeNode node) {
    // A move child is found even when it is itself the node being inserted.
    if (node instanceof MoveChildNode) {
      return node;
    }

    // A motion-defining node ends the search with null, so move children already inside one never
    // require another enclosing motion-defining node.
    if (!(node instanceof MotionDefiningNode)) {
      for (int i = 0; i < node.getChildCount(); i++) {
        TreeNode tn = findNodeThatNeedsMotionDefiningNode(node.getChildAt(i));
        if (tn != null)
          return tn;
      }

      return null;
    }
    
    return null;
  }

  @Override
  public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    TreeNode tn = findNodeThatNeedsMotionDefiningNode(toInsert);
    if (tn != null) {
      return LanguagePack.getTextResource().mustBeAChildNodeOfMoveCommand(tn.toString(), LanguagePack.getCommandNamesResource().Move());
    }

    return null;
  }
}
