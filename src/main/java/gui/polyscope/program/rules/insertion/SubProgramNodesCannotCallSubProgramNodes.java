/*
 * Forbids putting a subprogram call inside a subprogram. canInsert refuses only when both checks
 * hold. The inserted node or one of its descendants must be a call node, found by a recursive
 * search. A subprogram node must also be reached by the ancestor iterator started at the parent.
 * The message is always the same fixed text.
 */
package gui.polyscope.program.rules.insertion;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeAncestorIterator;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.CallSubProgramNode;
import gui.program.SubProgramNode;
import gui.tools.LanguagePack;

import java.util.Enumeration;

public class SubProgramNodesCannotCallSubProgramNodes implements ProgramNodeInsertionRule {

    
  @Override
    public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
      // The && short-circuits, so the ancestor walk runs only when a call was found in the
      // inserted subtree.
      if (childNodesIsCallToSubProgram(toInsert) && ancestorIsSubProgramNode(parent)) {
        return false;
      }
      return true;
    }

    private boolean childNodesIsCallToSubProgram(AbstractProgramNode node) {
        if (node instanceof CallSubProgramNode) {
            return true;
        }

        boolean isSubProgram = false;

        Enumeration children = node.children();
        // The loop stops as soon as one child subtree reports a call, so the remaining children
        // are not visited.
        while (!isSubProgram && children.hasMoreElements()) {
            isSubProgram = childNodesIsCallToSubProgram((AbstractProgramNode) children.nextElement());
        }

        return isSubProgram;
    }

    private boolean ancestorIsSubProgramNode(AbstractProgramNode parent) {

        final ProgramNodeAncestorIterator iterator = new ProgramNodeAncestorIterator(parent);
        AbstractProgramNode ancestor;

        while (iterator.hasNext()) {
            ancestor = iterator.next();
            if (ancestor instanceof SubProgramNode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
        return LanguagePack.getTextResource().subprogramsMayNotCallOtherSubprograms();
    }
}
