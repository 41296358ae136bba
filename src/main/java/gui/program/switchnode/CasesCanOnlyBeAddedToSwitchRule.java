/*
 * Insertion rule that keeps cases and switches paired. A case may only go under a switch, and a
 * switch may only receive cases, so both mixed combinations are refused with the same message. For
 * a case dropped on a switch, the switch's isValidCase has the final say, and a refusal names the
 * case value as already taken. Suppressed nodes are unwrapped before any check, so a suppressed
 * case follows the same rules.
 */
package gui.program.switchnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;

import gui.program.SuppressedNode;
import gui.tools.LanguagePack;

public class CasesCanOnlyBeAddedToSwitchRule implements ProgramNodeInsertionRule {

    /**
     * Bit 1 means the node being inserted is a case, and bit 2 means the parent is a switch, so 3
     * means both.
     */
    private static final int IS_CASE_AND_SWITCH_NODE = 3;
    private static final int SWITCH_NODE_ONLY = 2;
    private static final int CASE_NODE_ONLY = 1;
    private static final int IS_NEITHER = 0;

    @Override
    public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
        int state = getCaseAndSwitchNodeState(toInsert, parent);
        switch (state) {
            case IS_NEITHER:
                // Neither node involved is a case or a switch, so this rule does not restrict the
                // insertion.
                return true;
            case CASE_NODE_ONLY:
            // Either a case is going under a non-switch parent or a non-case is going under a
            // switch, and both are refused.
            case SWITCH_NODE_ONLY:
                return false;
            case IS_CASE_AND_SWITCH_NODE:
                CaseNode caseNode = getCase(toInsert);
                SwitchNode switchNode = (SwitchNode) parent;
                // For example, a case with value 4 under a switch is allowed only if isValidCase
                // accepts 4 for that switch.
                return switchNode.isValidCase(caseNode);
        }
        return true;
    }

    @Override
    public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
        int state = getCaseAndSwitchNodeState(toInsert, parent);
        switch (state) {
            case IS_NEITHER:
                // A null message signals that this rule reports no error.
                return null;
            case CASE_NODE_ONLY:
            case SWITCH_NODE_ONLY:
                return LanguagePack.getTextResource().canOnlyAddCasesToSwitchNode();
            case IS_CASE_AND_SWITCH_NODE:
                CaseNode caseNode = getCase(toInsert);
                if (caseNode != null)
                    return LanguagePack.getTextResource().caseIsAlreadyTaken(caseNode.getCaseValue());
                else
                    return null;
        }
        return null;
    }

    // Sum of CASE_NODE_ONLY and SWITCH_NODE_ONLY flags
    private int getCaseAndSwitchNodeState(AbstractProgramNode toInsert, AbstractProgramNode parent) {
        // For example, a case dropped onto a switch yields 1 + 2 = 3.
        return (getCase(toInsert) != null ? 1 : 0) + (parent instanceof SwitchNode ? 2 : 0);
    }

    private CaseNode getCase(AbstractProgramNode toInsert) {
        if (toInsert instanceof SuppressedNode)
            toInsert = ((SuppressedNode) toInsert).getSuppressedNode();
        if (toInsert instanceof CaseNode)
            return (CaseNode) toInsert;
        return null;
    }

}
