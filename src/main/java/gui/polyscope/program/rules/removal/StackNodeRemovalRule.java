/*
 * Limits removal under a StackNode to SpecialSequenceNode children; any other direct child is
 * refused with the localized section-cannot-be-altered text, and nodes with other parents pass.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.SpecialSequenceNode;
import gui.program.StackNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

public class StackNodeRemovalRule implements ProgramNodeRemovalRule {

    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        // The parent is read as a plain TreeNode, so no cast is needed, and a null parent fails
        // the instanceof test and is allowed.
        TreeNode parent = nodeToRemove.getParent();
        if (!(parent instanceof StackNode)) {
            // Not a child of a StackNode, default to allow removal
            return true;
        } else {
            // Only allow removing SpecialSequenceNodes
            return (nodeToRemove instanceof SpecialSequenceNode);
        }
    }
    
    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().thisSectionCannotBeAltered();
    }
    
}
