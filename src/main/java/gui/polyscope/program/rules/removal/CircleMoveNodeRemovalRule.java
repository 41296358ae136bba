/*
 * Vetoes removing any node whose direct parent is a CircleMoveNode, and reports the localized
 * section-cannot-be-altered text when it does; the CircleMoveNode itself is not blocked here.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.CircleMoveNode;
import gui.tools.LanguagePack;

public class CircleMoveNodeRemovalRule implements ProgramNodeRemovalRule {

    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        // Only the immediate parent is tested, so grandchildren and deeper nodes pass.
        return !(nodeToRemove.getParent() instanceof CircleMoveNode);
    }

    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().thisSectionCannotBeAltered();
    }
    
}
