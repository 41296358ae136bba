/*
 * Governs removal of direct children of a PatternNode by the pattern's dimensionality: a LIST
 * pattern lets any child go, every other type locks all of them, and nodes under other parents are
 * allowed.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.PatternNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

public class PatternNodeRemovalRule implements ProgramNodeRemovalRule {

    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        TreeNode parent = nodeToRemove.getParent();
        if (!(parent instanceof PatternNode)) {
            return true;
        }
        PatternNode patternNode = (PatternNode)parent;
        if (patternNode.getDimensionality() == PatternNode.Type.LIST) {
            // If the pattern type is LIST, all children may be removed
            return true;
        }
        // Any dimensionality other than LIST, including null, reaches this line and refuses
        // removal.
        return false;
    }
    
    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().thisSectionCannotBeAltered();
    }
    
}
