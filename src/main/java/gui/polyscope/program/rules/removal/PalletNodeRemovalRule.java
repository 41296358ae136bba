/*
 * Restricts what may be taken out of a PalletNode: its direct children can be removed only if they
 * are SpecialSequenceNodes, and nodes under any other parent are allowed. Refusals show the
 * localized section-cannot-be-altered text.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.PalletNode;
import gui.program.SpecialSequenceNode;
import gui.tools.LanguagePack;

public class PalletNodeRemovalRule implements ProgramNodeRemovalRule {

    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        // A null parent fails the instanceof test below, so a node without a parent is allowed.
        AbstractProgramNode parent = (AbstractProgramNode)nodeToRemove.getParent();
        if (!(parent instanceof PalletNode)) {
            // Not a child of a PalletNode, default to allow removal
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
