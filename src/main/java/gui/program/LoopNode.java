/*
 * A program-tree node that repeats its children forever, a set number of times, or while an
 * expression holds, and writes the matching script. Each setter changes state only when the value
 * differs, then calls textHasChanged. The compound setters pair a value change with a type switch.
 * generateScriptCode writes either an inline while loop or, when the separate-thread flag is set,
 * a thread that runs the body. That thread is started and later killed around a loop that polls
 * the condition. The execution-order methods send control from the last child back to this node so
 * the loop is tested again.
 */
package gui.program;

import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.view.domain.program.services.impl.UpdateInternalVariables;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.ProgramVariable;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.LoopCard;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.LinkedHashSet;

import javax.inject.Inject;

public class LoopNode extends AbstractProgramNode implements
		ExpressionNodeProperty, CommandPanelProvider, UpdateInternalVariables {

	private static final long serialVersionUID = 52L;

	public enum Type {
		FOREVER, COUNTING, WHILE
	};

	private Type loopType = Type.FOREVER;
	private int count = 0;
	private ProgramVariable variable = null;
	private Expression expr = new Expression();
	/**
	 * Only setTypeAndCheckCondition clears this when the type leaves WHILE; setType alone leaves
	 * it set, and generateScriptCode then takes the threaded path whatever the type.
	 */
	private boolean checkConditionInSeperateThread = false;

	@Inject
	public LoopNode() {
		super(new ProgramNodeTypeImpl(true, true));
		setNodeTypeName(LanguagePack.getCommandNamesResource().Loop());
	}

	// Compound changes
	@CompoundProgramChange
	public void setTypeAndCheckCondition(Type t) {
		setType(t);
		if (!Type.WHILE.equals(t)) {
			setCheckConditionInSeperateThread(false);
		}
	}

	@CompoundProgramChange
	public void setCountAndType(int c) {
		setCount(c);
		setTypeAndCheckCondition(Type.COUNTING);
	}

	@CompoundProgramChange
	public void setExpressionAndType(ExpressionBranchNode expression) {
		setExpression(expression);
		setTypeAndCheckCondition(Type.WHILE);
	}

	public Type getType() {
		return loopType;
	}

	@ProgramNodeChange
	public void setType(Type t) {
		if (loopType != t) {
			loopType = t;
			textHasChanged();
		}
	}

	public int getCount() {
		return count;
	}

	@ProgramNodeChange
	public void setCount(int c) {
		if (count != c) {
			count = c;
			textHasChanged();
		}
	}

	public ProgramVariable getVariable() {
		return variable;
	}

	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setVariable(Variable v) {
		Defense.isInstanceOf(v, ProgramVariable.class);
		if (!EqualsUtil.equals(variable, v)) {
			variable = (ProgramVariable) v;
			textHasChanged();
		}
	}

	/**
	 * Unlike setVariable, this does no type or equality check and sends no change notification;
	 * updateProgramCounters relies on it.
	 */
	public void setVariableWithoutChangeNotification(Variable v) {
		variable = (ProgramVariable) v;
	}

	public ExpressionBranchNode getExpression() {
		return expr.getExpression();
	}

	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setExpression(ExpressionBranchNode e) {
		if (!EqualsUtil.equals(getExpression(), e)) {
			expr.setExpression(e);
			textHasChanged();
		}
	}

	public boolean isCheckConditionInSeperateThread() {
		return checkConditionInSeperateThread;
	}

	@ProgramNodeChange
	public void setCheckConditionInSeperateThread(
			boolean checkConditionInSeperateThread) {
		if (this.checkConditionInSeperateThread != checkConditionInSeperateThread) {
			this.checkConditionInSeperateThread = checkConditionInSeperateThread;
			textHasChanged();
		}
	}

	@Override
	public LoopNode clone() {
		// The expression is cloned and the variable is cloned only when non-null, so the copy
		// shares neither with this node.
		LoopNode n = (LoopNode) super.clone();
		n.expr = expr.clone();
		n.loopType = loopType;
		n.checkConditionInSeperateThread = checkConditionInSeperateThread;
		if (variable != null) {
			n.variable = variable.clone();
		} else {
			n.variable = null;
		}
		n.count = count;
		return n;
	}

	@Override
	public String toString() {
		switch (loopType) {
		case FOREVER:
			return LanguagePack.getCommandNamesResource().Loop();
		case COUNTING:
			return LanguagePack.getCommandNamesResource().loopExactlyXTimes(
					count);
		case WHILE:
			// expr is set at construction and on clone, so this branch is reached only if it was
			// nulled elsewhere.
			if (expr == null)
				return LanguagePack.getCommandNamesResource()
						.loopMissingExpression();
			return LanguagePack.getCommandNamesResource()
					.loopWhileExpressionIsTrue(expr.toString());
		}
		return "UnknownWhileNode";
	}

	@Override
	public Class<? extends CommandPanel<LoopNode>> getCardClass() {
		return LoopCard.class;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		scriptBegin(writer);
		writer.writeProgramLabel(this);
		if (!checkConditionInSeperateThread) {

			switch (loopType) {
			case FOREVER:
				writer.whileTrue();
				break;
			case COUNTING:
				// The counter is reset before each entry, then tested against count and
				// incremented after the children. Example: count 3 runs the body with the counter
				// at 0, 1 and 2.
				writer.assign(getVariable().getScriptName(), "0");
				writer.whileCondition(getVariable().getScriptName() + " < "
						+ count);
				break;
			case WHILE:
				writer.whileCondition(expr.getScriptCodeText());
				break;
			}
			writer.writeChildren(children);

			if (loopType == Type.COUNTING) {
				writer.incrementVariable(getVariable().getScriptName());
			}

			writer.end();
		} else {
			// The body runs in its own thread while the condition is polled here
			int id = getId();
			// Names are built from the node id so several threaded loops in one script stay
			// distinct. Example: id 7 gives Thread_while_7 and thread_handler_7. The body loops
			// forever inside the thread, and the two ends close that loop and the thread.
			writer.defineThread("Thread_while_" + id);
			writer.whileTrue();
			writer.writeChildren(children);
			writer.end();
			writer.end();

			// call thread asynchronously
			writer.ifCondition(expr.getScriptCodeText());

			writer.globalVariable("thread_handler_" + id, "run Thread_while_"
					+ id + "()");
			// The polling loop syncs until the condition turns false, then kills the body thread
			// wherever it is. The final end closes the if.
			writer.whileCondition(expr.getScriptCodeText());
			writer.sync();
			writer.end();
			writer.killThread("thread_handler_" + id);
			writer.end();
		}

		scriptEnd(writer);
		return writer;
	}

	@Override
	public LinkedHashSet<AbstractProgramNode> computeNodeToExecuteAfterCompletingThisChild(
			AbstractProgramNode child) {
		// Only the last child sends control back to this node, so the loop is tested again;
		// earlier children fall through to their next sibling.
		int index = getIndex(child);
		if ((index + 1) < getChildCount()) {
			return super.computeNodeToExecuteAfterCompletingThisChild(child);
		} else {
			LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<AbstractProgramNode>();
			ret.add(this);
			return ret;
		}
	}

	@Override
	public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
		LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<AbstractProgramNode>();
		// The result holds both the way into the body (first child) and the way out (whatever the
		// parent runs after this node). For an empty loop, only the way out is included.
		AbstractProgramNode child = (AbstractProgramNode) getFirstChild();
		if (child != null) {
			ret.add(child);
		}

		AbstractProgramNode myparent = (AbstractProgramNode) getParent();
		if (myparent != null) {
			ret.addAll(myparent.computeNodeToExecuteAfterCompletingThisChild(this));
		}

		return ret;
	}

	@Override
	public boolean isUndefined() {
		// A WHILE loop with an undefined expression counts as undefined even if the base class
		// would not.
		if (getType() == Type.WHILE && getExpression().isUndefined()) {
			return true;
		} else {
			return super.isUndefined();
		}
	}

	@Override
	protected void getInternalProgramEntities(Collection<Object> l) {
		if (expr != null) {
			expr.getExpression().getProgramEntities(l);
		}
		// The variable is added even when it is null.
		l.add(variable);
		super.getInternalProgramEntities(l);
	}

	protected boolean doSubstituteReference(Object from, Object to) {
		boolean result = false;
		result |= expr == null ? false : expr.getExpression()
				.substituteReference(from, to);
		// The variable is swapped only on identity with from and only when to is a
		// ProgramVariable. The result is true if either the expression or the variable changed.
		if (variable == from && to instanceof ProgramVariable) {
			variable = (ProgramVariable) to;
			result = true;
		}
		return result;
	}

	@Override
	public void updateProgramCounters(EntityFactory entityFactory,
			NamingService namingService) {

		// References to the old variable in the expression are rerouted before the swap, so the
		// expression and the node end up on the same fresh, registered variable.
		ProgramVariable newVariable = entityFactory.createLoopVariable();
		namingService.registerNamedEntity(newVariable);

		if (getExpression() != null) {
			getExpression().substituteReference(getVariable(), newVariable);
		}
		setVariableWithoutChangeNotification(newVariable);
	}

	@Override
	protected boolean canChildrenStartFromSelection() {
		// Selection start is refused for threaded loops, as well as wherever the base class
		// refuses it.
		if (super.canChildrenStartFromSelection()
				&& !checkConditionInSeperateThread) {
			return true;
		} else {
			return false;
		}
	}
}
