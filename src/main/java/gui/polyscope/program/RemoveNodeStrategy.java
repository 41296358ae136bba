/*
 * Node-removal strategy that registers two removal rules with its parent strategy through addRule:
 * the children-locked rule first, then the variables-setup rule.
 */
package gui.polyscope.program;

import gui.polyscope.program.rules.removal.TreeNodeChildrenLockedRemovalRule;
import gui.polyscope.program.rules.removal.VariablesSetupRemovalRule;

public class RemoveNodeStrategy extends AbstractRemoveNodeStrategy {

   public RemoveNodeStrategy(){
      addRule(new TreeNodeChildrenLockedRemovalRule());
      addRule(new VariablesSetupRemovalRule());
   }
}
