/*
 * Refuses removal of a MainProgram node and reports the localized main-program-cannot-be-removed
 * text; the node's children are not covered by this check.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.MainProgram;
import gui.tools.LanguagePack;

public class MainProgramCannotBeRemoved implements ProgramNodeRemovalRule {

    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        // Subclasses of MainProgram are refused as well.
        return !(nodeToRemove instanceof MainProgram);
    }

    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().theMainProgramCannotBeRemoved();
    }
    
}
