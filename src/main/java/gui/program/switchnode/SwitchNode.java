/*
 * Program node for a switch: it holds an expression and case children, and keeps the cases sorted
 * by case value when adding them. A child can be a plain CaseNode, a SuppressedNode wrapping one,
 * or a lone PlaceholderNode. Script generation borrows a variable from SwitchVariableNameProvider,
 * hands it to every case (suppressed ones included), assigns the expression to it, writes the
 * children, then clears the cases and releases the variable. setExpression runs through the
 * undo/redo aspect, then the entities-change aspect, by way of the two closure classes, before
 * applyExpression stores the tree. Adding, moving and removing cases all go through
 * EditProgramService, and getNodeToInsertNode picks the sibling to insert after.
 */
package gui.program.switchnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.CollectionUtils;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.PlaceholderNode;
import gui.program.SuppressedNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Switch Node is similar to if node. It holds a value and it's children are
 * CaseNode or SuppressedNode for defined CaseNode.
 */
public class SwitchNode extends AbstractProgramNode implements Cloneable, ExpressionNodeProperty, CommandPanelProvider {

    private final EditProgramService editProgramService;
    private final SwitchVariableNameProvider switchVariableNameProvider;
    /**
     * Starts as a new Expression; isUndefined and toString both check whether it is undefined.
     */
    private Expression expression = new Expression();

    @Inject
    public SwitchNode(final EditProgramService editProgramService, SwitchVariableNameProvider switchVariableNameProvider) {
        super(new ProgramNodeTypeImpl(true, false));
        this.editProgramService = editProgramService;
        this.switchVariableNameProvider = switchVariableNameProvider;
        setNodeTypeName(LanguagePack.getCommandNamesResource().Switch());
    }

    @Override
    public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
        return SwitchCard.class;
    }

    @Override
    public boolean isUndefined() {
        // Duplicates are checked only among direct CaseNode children, so a suppressed case never
        // makes the switch undefined. Example: values 1, 2, 1 give add(1) true, add(2) true, then
        // add(1) false, so the switch is undefined.
        Set<Integer> caseValues = new HashSet<Integer>();
        for (CaseNode each : getCases()) {
            // A duplicate case value makes the switch undefined
            if (!caseValues.add(each.getCaseValue())) {
                return true;
            };
        }

        // Empty body
        if (getCases().isEmpty()) {
            return true;
        }
        return expression.isUndefined() || super.isUndefined();
    }

    /**
     * Only direct CaseNode children; suppressed cases and placeholders are left out. Returns an
     * immutable empty list when children is null.
     */
    public List<CaseNode> getCases() {
        if (children == null) {
            return Collections.emptyList();
        }
        return CollectionUtils.filter(children, CaseNode.class);
    }

    /**
     * Unlike getCases, unwraps each SuppressedNode to include its hidden case and skips
     * placeholders, keeping tree order. Every other child, and every suppressed node, is cast to
     * CaseNode, so the children must hold only these three kinds.
     */
    private List<CaseNode> getAllCases() {
        if (children == null) {
            return Collections.emptyList();
        }
        List<CaseNode> result = new ArrayList<CaseNode>();
        for (Object each : children) {
            if (each instanceof PlaceholderNode) {
                continue;
            }
            if (each instanceof SuppressedNode) {
                AbstractProgramNode suppressedNode = ((SuppressedNode) each).getSuppressedNode();
                result.add((CaseNode) suppressedNode);
                continue;
            }
            result.add((CaseNode) each);
        }
        return result;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // An undefined switch writes nothing and returns the writer unchanged, so there is no
        // variable to create or release.
        if (isUndefined()) {
            Log.info("Trying to generate code for undefined switch node");
            return writer;
        }
        ProgramVariable variable = switchVariableNameProvider.create();
        // The variable is set on all cases, including suppressed ones, before the children are
        // written, so each case holds it while it writes its own code.
        applyVariableToCases(variable);
        this.scriptBegin(writer);
        writer.writeProgramLabel(this);
        // The expression is assigned once after the label and before the children, so the cases
        // see a single value of it.
        writer.assign(variable.getName(), expression.getScriptCodeText());
        writer.writeChildren(children);
        this.scriptEnd(writer);
        // Cases are cleared to ProgramVariable.NULL before the variable is released, so no case
        // keeps a variable whose name is given back next.
        applyVariableToCases(ProgramVariable.NULL);
        switchVariableNameProvider.destroy(variable);
        return writer;
    }

    private void applyVariableToCases(ProgramVariable variable) {
        for (CaseNode each : getAllCases()) {
            each.setVariable(variable);
        }
    }

    public ExpressionBranchNode getExpression() {
        return expression.getExpression();
    }

    /**
     * Static description of the setExpression execution, built once in the static block and passed
     * into each join point that setExpression makes.
     */
    private static JoinPoint.StaticPart setExpressionJoinPoint;

    static {
        Factory factory = new Factory("SwitchNode.java", SwitchNode.class);
        setExpressionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExpression", "gui.program.switchnode.SwitchNode", "com.ur.swing.expression.ExpressionBranchNode", "expressionTree", "", "void"), 122);
    }

    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setExpression(ExpressionBranchNode expressionTree) {
        ExpressionBranchNode expressionBranchNode = expressionTree;
        SwitchNodeUndoRedoClosure inst = new SwitchNodeUndoRedoClosure(new Object[]{this, expressionBranchNode, Factory.makeJP(setExpressionJoinPoint, this, this, expressionBranchNode)});
        ProceedingJoinPoint ajc$aroundClosure = inst.linkStackClosureAndJoinPoint(0x11010);
        try {
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(ajc$aroundClosure);
        } finally {
            inst.unlink();
        }
    }

    /**
     * Checks it the given case value is a valid switch case. There has to be no other case with a
     * same case value.
     *
     * @param aCase the value of the case in question
     * @return if the case value is a valid case
     */
    public boolean isValidCase(int aCase) {
        // Compares against every direct case, including one being edited; to recheck an existing
        // case use the CaseNode overload, which skips that case by identity. Suppressed cases are
        // not checked.
        for (CaseNode each : getCases()) {
            if (each.getCaseValue() == aCase) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the given case node against the other cases of this switch.
     *
     * @param caseNode the case node to validate
     * @return if the case node is valid (i.e. no other case with the same case value)
     */
    public boolean isValidCase(CaseNode caseNode) {
        for (CaseNode each : getCases()) {
            if (each == caseNode) {
                continue;
            }
            if (each.getCaseValue() == caseNode.getCaseValue()) {
                return false;
            }
        }
        return true;
    }

    public void reorderCaseNodeInTree(CaseNode caseNodeToReinsert) {
        // The clone is taken before the node is deleted so the copy survives, and addCase then
        // puts it back at the position that matches its case value.
        CaseNode caseNodeToReinsertClone = caseNodeToReinsert.clone();
        editProgramService.deleteNode(caseNodeToReinsert);
        addCase(caseNodeToReinsertClone);
    }

    /**
     * Adds the given case node to the correct position in the tree.
     *
     * @param caseNodeToAdd the case node to insert
     */
    public void addCase(CaseNode caseNodeToAdd) {
        // With no children there is nothing to sort against, so the case is simply added under
        // this switch.
        if (children == null || children.isEmpty()) {
            editProgramService.addNode(caseNodeToAdd, this);
            return;
        }
        AbstractProgramNode insertNode = getNodeToInsertNode(caseNodeToAdd);
        // getNodeToInsertNode returns this switch when the new value is below every case. Example:
        // cases 3 and 5, adding 1, stops at 3 with the switch still chosen, so the case goes
        // before the first child.
        if (insertNode instanceof SwitchNode) {
            editProgramService.insertNodeBefore(caseNodeToAdd, (AbstractProgramNode) children.get(0));
        } else {
            editProgramService.insertNodeAfter(caseNodeToAdd, insertNode);
        }
    }

    /**
     * Walks all cases in tree order and keeps the last one whose value is not greater than the new
     * value, so equal values go after. Example: cases 2, 4, 7 and adding 5 passes 2 and 4, stops
     * at 7, and returns case 4. A lone placeholder is returned directly.
     */
    AbstractProgramNode getNodeToInsertNode(CaseNode caseNodeToAdd) {
        if (children != null && children.size() == 1 && children.get(0) instanceof PlaceholderNode) {
            return (PlaceholderNode) children.get(0);
        }
        AbstractProgramNode nodeToInsertAfter = this;
        List<CaseNode> cases = getAllCases();
        for (CaseNode each : cases) {
            if (caseNodeToAdd.getCaseValue() < each.getCaseValue()) {
                break;
            }
            nodeToInsertAfter = each;
        }
        // A chosen case that is suppressed is not itself a child, so its SuppressedNode wrapper is
        // returned instead. If the switch itself was chosen, the lookup finds no wrapper and the
        // switch is returned.
        if (!getCases().contains(nodeToInsertAfter)) {
            AbstractProgramNode node = getSuppressingWrapperNodeForCase(nodeToInsertAfter);
            if (node != null) {
                return node;
            }
        }
        return nodeToInsertAfter;
    }

    /**
     * Matches a wrapper by equals on its wrapped node; returns null when no wrapper holds the
     * node.
     */
    SuppressedNode getSuppressingWrapperNodeForCase(AbstractProgramNode node) {
        List<SuppressedNode> suppressedNodes = CollectionUtils.filter(children, SuppressedNode.class);
        for (SuppressedNode supNode : suppressedNodes) {
            if (supNode.getSuppressedNode().equals(node)) {
                return supNode;
            }
        }
        return null;
    }

    /**
     * The result is an index into the getAllCases list, not into children: the first case for
     * which shouldComeBefore holds. Example: three cases with the new case after all of them gives
     * index 3.
     */
    int getIndexToInsertNode(CaseNode caseNodeToAdd) {
        List<CaseNode> cases = getAllCases();

        if (cases.isEmpty()) {
            return 0;
        }
        if (children != null && children.size() == 1 && children.get(0) instanceof PlaceholderNode) {
            return 0;
        }

        CaseNode lastNode = null;
        for (CaseNode each : cases) {
            if (caseNodeToAdd.shouldComeBefore(each)) {
                return cases.indexOf(each);
            }
            lastNode = each;
        }

        if (lastNode == null) {
            return getChildCount();
        } else {
            return cases.indexOf(lastNode) + 1;
        }
    }

    public void removeCase(CaseNode selectedCase) {
        // The switch is selected afterwards so the selection does not stay on the deleted node.
        editProgramService.deleteNode(selectedCase);
        editProgramService.setSelected(this);
    }

    public void removeDefaultCase() {
        // The default case is expected as the last child; only that position is checked.
        if (hasDefaultCase()) {
            removeCase((CaseNode) children.get(children.size() - 1));
        }
    }

    public boolean hasDefaultCase() {
        // The child count check keeps children.get from being called on an empty list.
        if (getChildCount() > 0) {
            Object child = children.get(children.size() - 1);
            return child instanceof CaseNode && ((CaseNode) child).isDefaultNode();
        }
        return false;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> collection) {
        // Entities used by the expression are collected first, then those the base class adds.
        expression.getExpression().getProgramEntities(collection);
        super.getInternalProgramEntities(collection);
    }

    /**
     * Only references inside the expression are substituted here.
     */
    protected boolean doSubstituteReference(Object original, Object substitute) {
        return expression.getExpression().substituteReference(original, substitute);
    }

    @Override
    public SwitchNode clone() {
        SwitchNode clone = (SwitchNode) super.clone();
        // Replaces the expression reference with expression.clone(), so the clone does not keep
        // the original's Expression instance.
        clone.expression = expression.clone();
        return clone;
    }

    @Override
    public String toString() {
        // An undefined expression is shown as an ellipsis after the command name.
        if (getExpression().isUndefined()) {
            return LanguagePack.getCommandNamesResource().Switch() + " ...";
        }
        return LanguagePack.getCommandNamesResource().Switch() + " " + expression.getText();
    }

    /**
     * The step reached at the end of both aspect chains: it stores the tree, then calls
     * textHasChanged because toString includes the expression text.
     */
    static final void applyExpression(SwitchNode switchNode, ExpressionBranchNode expressionTree, JoinPoint joinPoint) {
        switchNode.expression.setExpression(expressionTree);
        switchNode.textHasChanged();
    }

    static final void applyExpressionWithEntitiesChange(SwitchNode switchNode, ExpressionBranchNode expressionTree, JoinPoint joinPoint) {
        SwitchNodeEntitiesChangeClosure inst = new SwitchNodeEntitiesChangeClosure(new Object[]{switchNode, expressionTree, joinPoint});
        ProceedingJoinPoint ajc$aroundClosure = inst.linkStackClosureAndJoinPoint(0x11010);
        try {
            ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(ajc$aroundClosure);
        } finally {
            inst.unlink();
        }
    }
}
