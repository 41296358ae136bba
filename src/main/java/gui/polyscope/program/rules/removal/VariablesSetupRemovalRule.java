/*
 * Prevents deleting an InitVariablesNode, or any subclass of it, and reports the localized
 * variables-setup-cannot-be-removed text; the node's children are not checked by this rule.
 */
package gui.polyscope.program.rules.removal;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import gui.program.InitVariablesNode;
import gui.tools.LanguagePack;

public class VariablesSetupRemovalRule implements ProgramNodeRemovalRule {

    @Override
    public boolean canRemove(AbstractProgramNode nodeToRemove) {
        // User cannot remove variables setup node
        return !(nodeToRemove instanceof InitVariablesNode);
    }

    @Override
    public String getErrorMessage(AbstractProgramNode nodeToRemove) {
        // The text is fetched from LanguagePack on each call.
        return LanguagePack.getTextResource().variablesSetupCannotBeRemoved();
    }
    
}
