/*
 * Allows placeholder nodes only under an until node or a node template; any other kind of node
 * being inserted passes.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.NodeTemplate;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.PlaceholderNode;
import gui.program.until.UntilNode;

public class PlaceholderNodeNotAllowedRule implements ProgramNodeInsertionRule {

  @Override
  public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    if (toInsert instanceof PlaceholderNode){
      if(!(parent instanceof UntilNode) && !((Object) parent instanceof NodeTemplate))
        return false;
    }
    
    return true;
  }

  /**
   * Returning null means a refusal from this rule carries no message of its own.
   */
  @Override
  public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
    //Do not return error
    return null;
  }
}
