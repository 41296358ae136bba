/*
 * Program tree node for one case of a switch, holding an int case value, with Integer.MAX_VALUE
 * marking the default case. generateScriptCode emits an if/elif/else chain based on the node's
 * position among the sibling CaseNodes. The first case opens with an if, later cases use elseIf, a
 * non-first default uses else, and the last case writes end. Conditions compare the case value
 * with the variable set by setVariable. The parent is assumed to be a SwitchNode, and insertion
 * positions for dropped cases are delegated to it.
 */
package gui.program.switchnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.program.SuppressedNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

public class CaseNode extends AbstractProgramNode implements Cloneable, CommandPanelProvider {

    /**
     * Integer.MAX_VALUE doubles as the default marker, so any case whose value equals it is
     * treated as the default case.
     */
    private static final int DEFAULT_CASE = Integer.MAX_VALUE;
    /**
     * A new node is a default case until setCaseValue gives it another value.
     */
    private int caseValue = DEFAULT_CASE;
    /**
     * Stays ProgramVariable.NULL until setVariable is called, and its string form is written into
     * the conditions.
     */
    private Variable variable = ProgramVariable.NULL;

    @Inject
    public CaseNode() {
        super(new ProgramNodeTypeImpl(true, true));
        setNodeTypeName(LanguagePack.getCommandNamesResource().Case());
    }

    @Override
    public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
        return CaseCard.class;
    }

    void setVariable(Variable variable) {
        this.variable = variable;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        scriptBegin(writer);
        // An undefined node only logs the error and writes no condition, though scriptBegin and
        // scriptEnd still run.
        if (isUndefined()) {
            Log.error("Trying to generate code for undefined switch node", new IllegalStateException("undefined node"));
        } else if (isStartingCase()) {
            writer.writeProgramLabel(this);
            // A default case in first position gets the condition "True" so that its body always
            // runs. Otherwise, case value 2 with a variable printing as x gives "2 == x".
            writer.ifCondition(isDefaultNode() ? "True" : caseValue + " == " + variable);
            writer.writeChildren(children);
        } else if (isDefaultNode()) {
            writer.elseCondition();
            writer.writeProgramLabel(this);
            writer.writeChildren(children);
        } else {
            writer.elseIfCondition(caseValue + " == " + variable);
            writer.writeProgramLabel(this);
            writer.writeChildren(children);
        }
        scriptEnd(writer);
        // Only the last CaseNode among the siblings closes the chain, after its own scriptEnd.
        if (isEndingCase())
            writer.end();
        return writer;
    }

    private boolean isEndingCase() {
        TreeNode parent = getParent();
        // Any CaseNode after this one means it is not last, while non-case children after it are
        // ignored.
        for (int i = getParent().getIndex(this) + 1; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof CaseNode)
                return false;
        }
        return true;
    }

    private boolean isStartingCase() {
        if (getParent().getIndex(this) == getIndexOfFirstUnsuppressedCaseNode())
            return true;
        else
            return false;
    }

    /**
     * Returns the index of the first child that is a CaseNode, or 0 when no child is one.
     */
    private int getIndexOfFirstUnsuppressedCaseNode() {
        TreeNode parent = getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof CaseNode) {
                return i;
            }
        }
        return 0;
    }

    @ProgramNodeChange
    public void setCaseValue(int newValue) {
        caseValue = newValue;
    }

    public int getCaseValue() {
        return caseValue;
    }

    public boolean shouldComeBefore(CaseNode caseNode) {
        // The comparison is strict, so equal values give false: 2 comes before 5, but 5 does not
        // come before 5.
        if (caseValue < caseNode.getCaseValue())
            return true;
        else
            return false;
    }

    public boolean isDefaultNode() {
        if (caseValue == DEFAULT_CASE)
            return true;
        else
            return false;
    }

    public SwitchNode getSwitchNode() {
        return (SwitchNode) getParent();
    }

    @Override
    public int getIndexBefore(AbstractProgramNode toInsert) {
        // A suppressed wrapper is unwrapped so that a suppressed case is also positioned by its
        // value.
        if (toInsert instanceof SuppressedNode)
            toInsert = ((SuppressedNode) toInsert).getSuppressedNode();
        // The index is chosen by the switch from the case value alone, so before and after return
        // the same position.
        if (toInsert instanceof CaseNode)
            return getSwitchNode().getIndexToInsertNode((CaseNode) toInsert);
        return super.getIndexBefore(toInsert);
    }

    @Override
    public int getIndexAfter(AbstractProgramNode toInsert) {
        if (toInsert instanceof SuppressedNode)
            toInsert = ((SuppressedNode) toInsert).getSuppressedNode();
        if (toInsert instanceof CaseNode)
            return getSwitchNode().getIndexToInsertNode((CaseNode) toInsert);
        return super.getIndexAfter(toInsert);
    }

    @Override
    public CaseNode clone() {
        CaseNode cloned = (CaseNode) super.clone();
        cloned.setCaseValue(getCaseValue());
        return cloned;
    }

    @Override
    public String toString() {
        // Gives the tree label, for example "Case 3", or the default-case name.
        if (isDefaultNode()) {
            return LanguagePack.getCommandNamesResource().DefaultCase();
        } else {
            return LanguagePack.getCommandNamesResource().Case() + " " + getCaseValue();
        }
    }

    @Override
    public boolean canStartFromSelection() {
        return false;
    }
}
