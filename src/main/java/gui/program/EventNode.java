/*
 * Defines a top-level program node that holds an Expression and writes its child nodes as script.
 * setExpression goes through two nested layers of around advice: ProgramUndoRedoAspect first, then
 * ProgramEntitiesChangeAspect. Each layer packs the node, the new branch and the join point into
 * an AroundClosure. The innermost closure calls setExpression_aroundBody0, which changes the
 * stored branch. The static join-point part used by setExpression is built once in the static
 * initializer, before any instance exists.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.EventCard;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class EventNode extends AbstractProgramNode implements
	ExpressionNodeProperty, CommandPanelProvider {
    /**
     * Static description of the setExpression signature. ajc$preClinit sets it, and setExpression
     * reads it to build each join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
	ajc$preClinit();
    }

    @Inject
    EventNode() {
	super(new ProgramNodeTypeImpl(true, true));

	setNodeTypeName(LanguagePack.getCommandNamesResource().Event());
	// Starting with an Expression means the text and script getters work right after construction.
	expression = new Expression();
    }

    @Override
    public boolean isOfSort(ProgramNodeSort sort) {
	// Only TOP_LEVEL returns true; every other sort returns false.
	if (sort == ProgramNodeSort.TOP_LEVEL) {
	    return true;
	} else {
	    return false;
	}
    }

    public String getExpressionText() {
	return expression.getText();
    }

    public String generateExpressionScriptCode() {
	return expression.getScriptCodeText();
    }

    public ExpressionBranchNode getExpression() {
	// If the field is null, an empty Expression is created first, so this method never
	// dereferences null.
	if (expression == null) {
	    expression = new Expression();
	}
	return expression.getExpression();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(final ExpressionBranchNode expression) {
	JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, expression);
	ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
	// The order node, branch, join point must match the casts in EventNode$AjcClosure3.run.
	Object[] state = new Object[] { this, expression, point };
	AroundClosure closure = new EventNode$AjcClosure3(state);
	ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
	try {
	    aspect.aroundAnnotatedMethod(proceedingPoint);
	    // The closure is unlinked on both the normal path and the throwing path, so it stays
	    // linked only while the advice runs.
	    closure.unlink();
	    return;
	} catch (Throwable e) {
	    closure.unlink();
	    throw e;
	}
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
	scriptBegin(writer);
	// Children are written between scriptBegin and scriptEnd, so they end up inside this node's
	// block.
	writer.writeChildren(children);
	scriptEnd(writer);

	return writer;
    }

    @Override
    public EventNode clone() {
	// call super.clone() to copy all members
	EventNode clone = (EventNode) super.clone();

	if (expression != null) {
	    // super.clone copies the reference, so the Expression is cloned as well; otherwise the
	    // copy and the original would share and mutate one expression.
	    clone.expression = expression.clone();
	}

	return clone;
    }

    @Override
    public boolean isUndefined() {
	// The node is undefined if the branch is null, the text is empty or the branch reports itself
	// undefined. Otherwise the answer comes from the superclass, for example from the children.
	boolean undefined = getExpression() == null
		|| getExpressionText().isEmpty() || getExpression().isUndefined();

	if (undefined) {
	    return true;
	} else {
	    return super.isUndefined();
	}
    }

    @Override
    public Class<? extends CommandPanel<EventNode>> getCardClass() {
	return EventCard.class;
    }

    // Event-node expression
    private Expression expression;

    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
	// Entities referenced by the expression are collected before those the superclass adds.
	if (expression != null) {
	    expression.getExpression().getProgramEntities(entities);
	}
	super.getInternalProgramEntities(entities);
    }

    protected boolean doSubstituteReference(Object source, Object target) {

	// With no expression there is nothing to substitute, so false is returned.
	if (expression == null) {
	    return false;
	}

	return expression.getExpression().substituteReference(source, target);
    }

    @Override
    public boolean canStartFromSelection() {
	return false;
    }

    @Override
    public boolean canPauseOnNode() {
	return false;
    }

    @Override
    protected boolean canChildrenStartFromSelection() {
	return false;
    }

    @Override
    public String toString() {
	return LanguagePack.getCommandNamesResource().eventExpression(
		getExpressionText());
    }

    static final void setExpression_aroundBody0(EventNode ajc$this, ExpressionBranchNode expression, JoinPoint point) {
	// The branch is replaced and textHasChanged is fired only when EqualsUtil reports a
	// difference. Setting an equal branch does nothing.
	if (!EqualsUtil.equals(ajc$this.expression.getExpression(), expression)) {
	    ajc$this.expression.setExpression(expression);
	    ajc$this.textHasChanged();
	}
    }

    static final void setExpression_aroundBody2(EventNode node, ExpressionBranchNode expression, JoinPoint point) {
	// Second advice layer. It wraps the real body in EventNode$AjcClosure1 with the same state
	// order and unlinks it on both return and throw.
	ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
	Object[] state = new Object[] { node, expression, point };
	AroundClosure closure = new EventNode$AjcClosure1(state);
	ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
	try {
	    aspect.aroundAnnotatedMethod(proceedingPoint);
	    closure.unlink();
	    return;
	} catch (Throwable e) {
	    closure.unlink();
	    throw e;
	}
    }

    private static void ajc$preClinit() {
	// Builds the static join-point part for setExpression from the method's modifiers, declaring
	// type, parameter type and name, and void return.
	Factory factory = new Factory("EventNode.java", EventNode.class);
	ajc$tjp_0 = factory.makeSJP("method-execution",
		factory.makeMethodSig("1", "setExpression", "gui.program.EventNode",
			"com.ur.swing.expression.ExpressionBranchNode", "expression", "", "void"), 57);
    }
}
