/*
 * Refuses any insertion under a parent whose state marks its children as locked, whatever is being
 * inserted and at any index. A refusal always gives the locked-sequence message.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.tools.LanguagePack;

public class TreeNodeChildrenLockedInsertionRule implements ProgramNodeInsertionRule {

    @Override
    public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
      return !parent.getState().isChildrenLocked();
    }

    @Override
    public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
      return LanguagePack.getTextResource().thisNodeSequenceIsLockedAndCannotBeAltered();
    }
}
