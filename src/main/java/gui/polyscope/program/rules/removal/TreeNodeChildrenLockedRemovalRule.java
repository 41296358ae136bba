/*
 * Blocks removal when the parent's state marks its children as locked, and reports the localized
 * locked-sequence text.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

public class TreeNodeChildrenLockedRemovalRule implements ProgramNodeRemovalRule {
    
    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        // Starting from false means a node whose parent is null or is not an AbstractProgramNode
        // is refused rather than allowed.
        boolean canRemove = false;
        TreeNode parent = nodeToRemove.getParent();
        if (parent instanceof AbstractProgramNode) {
            // The parent is an AbstractProgramNode, removal is allowed unless
            // its children are locked
            canRemove = !((AbstractProgramNode)parent).getState().isChildrenLocked();
        }
        // The result depends only on the parent, so all siblings get the same answer.
        return canRemove;
    }
    
    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().thisNodeSequenceIsLockedAndCannotBeAltered();
    }
    
}
