/*
 * Builds a stacking or destacking search step for a robot program and turns it into robot script.
 * The node's children are a start waypoint at index 0, a direction at index 1, an action sequence,
 * and optional before-start and after-end special sequences. The sequence fields mirror those
 * children and are kept in step by insert, remove and the setHas methods. In the generated script
 * a separate thread runs the motion while the main loop polls a detection expression and end
 * conditions, then stops the robot and runs the action sequence. The stack type picks the motion
 * that is generated, the label and the editor card.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.ProgramVariable;

import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.SeekCard;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.vecmath.Point3d;

public class StackNode extends MotionDefiningNode
		implements WithBeforeAndAfter, WizardNode, ExpressionNodeProperty {
	/*
	 * Sub-tree structure:  STACKNODE children:
	 * 1) WaypointNode 		(start position) 
	 * 2) DirectionNode 	(direction)
	 * 3) AnchoredSequenceNode  (action sequence) 
	 * 4) SpecialSequenceNodes (before start/after end) (optional)
	 */

	public static enum Type {
		/**
		 * UNDEFINED shows the "Seek" label and NewSeekCard; it generates neither the destack nor
		 * the stack branch in generateScriptCode.
		 */
		UNDEFINED, STACK, DESTACK;
	}

	private final EditProgramService editProgramService;
	private final EntityFactory entityFactory;

	/**
	 * Detection condition: in the generated main loop, once it is true the motion thread is killed
	 * and the action sequence runs. An undefined expression makes the whole node undefined.
	 */
	private Expression expr = new Expression();
	/**
	 * When null, appendPoseVarName falls back to a name built from the action sequence id.
	 */
	private ProgramVariable foundPoseVariable = null;  // receives the found pose, if set

	private Type stackType = Type.UNDEFINED;
	/**
	 * These three fields point at children of this node; insert() sets them when such children are
	 * added, and remove() clears the special sequences.
	 */
	private AnchoredSequenceNode actionSequence = null;
	private SpecialSequenceNode beforeStartSequence = null;
	private SpecialSequenceNode afterEndSequence = null;
	/**
	 * Added to the measured distance from the start point when the direction variable is stored in
	 * script, so the next execution begins one item further along the direction.
	 */
	private double itemThickness = 0.0;


	@Inject
	public StackNode(final EditProgramService editProgramService, ProgramReferenceService programReferenceService,
			final EntityFactory entityFactory, JointConfigurationSettings jointConfigurationSettings,
			ToolConfigurationSettings toolConfigurationSettings,
			OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
		// Every stack node is a linear-move motion node.
		super(programReferenceService, jointConfigurationSettings, toolConfigurationSettings,
				optiMoveConfigurationProvider, MotionType.LINEAR_MOVE);

		this.editProgramService = editProgramService;
		this.entityFactory = entityFactory;
	}


	public Type getType() {
		return stackType;
	}


	@ProgramNodeChange
	public void setType(Type stackType) {
		// The field is only written when the value really differs.
		if (this.stackType != stackType) {
			this.stackType = stackType;
		}
	}


	public ProgramVariable getFoundPoseVariable() {
		return foundPoseVariable;
	}


	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setFoundPoseVariable(ProgramVariable foundPoseVariable) {
		this.foundPoseVariable = foundPoseVariable;
	}


	public AnchoredSequenceNode getActionSequence() {
		return actionSequence;
	}


	@ProgramNodeChange
	public void setActionSequence(AnchoredSequenceNode actionSequence) {
		this.actionSequence = actionSequence;
	}


	public double getItemThickness() {
		return itemThickness;
	}


	@ProgramNodeChange
	public void setItemThickness(double itemThickness) {
		if (this.itemThickness != itemThickness) {
			this.itemThickness = itemThickness;
		}
	}


	/*
	 * Expression
	 */
	public ExpressionBranchNode getExpression() {
		return expr.getExpression();
	}


	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setExpression(ExpressionBranchNode expression) {
		// textHasChanged is only triggered on a real change, compared with null-tolerant equality.
		if (!EqualsUtil.equals(getExpression(), expression)) {
			expr.setExpression(expression);

			textHasChanged();
		}
	}


	public String getExpressionText() {
		return expr.getText();
	}


	/**
	 * Before and After end sequences. Both are optional.
	 */
	@Override
	public SpecialSequenceNode getBeforeStartSequence() {
		return beforeStartSequence;
	}


	@ProgramNodeChange
	@Override
	public void setBeforeStartSequence(SpecialSequenceNode beforeStartSequence) {
		this.beforeStartSequence = beforeStartSequence;
	}


	@Override
	public boolean getHasBeforeStartSequence() {
		// Presence is tracked only by the field being non-null, not by scanning children.
		return (beforeStartSequence != null);
	}


	@CompoundProgramChange
	@Override
	public void setHasBeforeStartSequence(boolean shouldHaveBeforeStartSequence) {
		// Only acts when the requested state differs from the current one, so repeating the
		// current state does nothing.
		if (!getHasBeforeStartSequence() && shouldHaveBeforeStartSequence) {
			insertBeforeStartNode();
		} else if (getHasBeforeStartSequence() && !shouldHaveBeforeStartSequence) {
			deleteBeforeStartNode();
		}
	}


	private void insertBeforeStartNode() {
		SpecialSequenceNode beforeStartSequence = entityFactory.createBeforePointNode();

		boolean isInserted;
		// The anchor is the current last child, despite the variable name. An after-end sequence
		// is always last, so the new node goes in front of it; otherwise it is appended. Example:
		// children [waypoint, direction, action, afterEnd] put the new node at index 3 and
		// afterEnd moves to 4.
		AbstractProgramNode firstChild = (AbstractProgramNode) getProgramTreeModel().getChild(this, getChildCount()-1);

		if (getHasAfterEndSequence()) {
			isInserted = editProgramService.insertNodeBefore(beforeStartSequence, firstChild);
		} else {
			isInserted = editProgramService.insertNodeAfter(beforeStartSequence, firstChild);
		}

		// The field and the selection only change when the edit service reports the insertion
		// succeeded.
		if (isInserted) {
			setBeforeStartSequence(beforeStartSequence);
			editProgramService.setSelected(this);
		}
	}


	private void deleteBeforeStartNode() {
		// A non-null result from deleteNode counts as success; only then is the field cleared.
		if (editProgramService.deleteNode(beforeStartSequence) != null) {
			setBeforeStartSequence(null);
			editProgramService.setSelected(this);
		}
	}


	@Override
	public SpecialSequenceNode getAfterEndSequence() {
		return afterEndSequence;
	}


	@Override
	@ProgramNodeChange
	public void setAfterEndSequence(SpecialSequenceNode afterEndSequence) {
		this.afterEndSequence = afterEndSequence;
	}


	@Override
	public boolean getHasAfterEndSequence() {
		return (afterEndSequence != null);
	}


	@CompoundProgramChange
	@Override
	public void setHasAfterEndSequence(boolean shouldHaveAfterEndSequence) {
		if (!getHasAfterEndSequence() && shouldHaveAfterEndSequence) {
			insertAfterEndNode();
		} else if (getHasAfterEndSequence() && !shouldHaveAfterEndSequence) {
			deleteAfterEndNode();
		}
	}


	private void insertAfterEndNode() {
		SpecialSequenceNode afterEndSequence = entityFactory.createAfterEndNode();

		// Appending after the last child keeps the after-end sequence last, which
		// insertBeforeStartNode depends on.
		AbstractProgramNode lastNode = (AbstractProgramNode) getProgramTreeModel().getChild(this, getChildCount()-1);
		boolean isInserted = editProgramService.insertNodeAfter(afterEndSequence, lastNode);

		if (isInserted) {
			setAfterEndSequence(afterEndSequence);
			editProgramService.setSelected(this);
		}
	}


	private void deleteAfterEndNode() {
		if (editProgramService.deleteNode(afterEndSequence) != null) {
			setAfterEndSequence(null);
			editProgramService.setSelected(this);
		}
	}

	/*
	 * Get the child containing Direction of motion.
	 */
	public DirectionNode getDirectionNode() {
		// Returns null unless index 1 holds a DirectionNode. generateScriptCode uses the result
		// without a null check, so the direction must be in place before script generation.
		if (getChildCount() < 2) {
			return null;
		}

		if (getChildAt(1) instanceof DirectionNode) {
			return (DirectionNode) getChildAt(1);
		} else {
			return null;
		}
	}


	public WaypointNode getStartPosition() {
		if (getChildCount() < 1) {
			return null;
		}

		if (getChildAt(0) instanceof WaypointNode) {
			return (WaypointNode) getChildAt(0);
		} else {
			return null;
		}
	}


	@Override
	public StackNode clone() {
		// The children vector is replaced so the clone shares no children with this node. The
		// children are then re-added as clones in the order waypoint, direction, action,
		// before-start, after-end.
		StackNode clone = (StackNode) super.clone();

		clone.foundPoseVariable = (foundPoseVariable == null) ? null : foundPoseVariable.clone();
		clone.expr = expr.clone();
		clone.children = new Vector<>();

		/*
		 * Clone children
		 */
		WaypointNode w = getStartPosition();
		if (w != null) {
			try {
				clone.add(w.clone());
			} catch (Exception e) {
				// start position is left out if it cannot be cloned
			}
		}

		DirectionNode d = getDirectionNode();
		if (d != null) {
			clone.add(d.clone());
		}

		// The action sequence is taken from the field rather than from a child position, and the
		// clone's field points at its own copy.
		if (actionSequence != null) {
			clone.actionSequence = actionSequence.clone();
			clone.add(clone.actionSequence);
		}

		/* optional special sequences */
		if (getHasBeforeStartSequence()) {
			clone.beforeStartSequence = beforeStartSequence.clone();
			clone.add(clone.beforeStartSequence);
		}

		if (getHasAfterEndSequence()) {
			clone.afterEndSequence = afterEndSequence.clone();
			clone.add(clone.afterEndSequence);
		}

		return clone;
	}


	/**
	 * Example: with no variable set and aid 7 the result is "ur_anchor_pose_7".
	 */
	public String appendPoseVarName(int aid) {
		if (foundPoseVariable == null) {
			return "ur_anchor_pose_" + aid;
		} else {
			return foundPoseVariable.getScriptName();
		}
	}


	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		scriptBegin(writer);

		WaypointNode startPoint = getStartPosition();
		DirectionNode direction = getDirectionNode();
		// The direction vector becomes a unit vector. Example: (0, 0, -0.2) with distance 0.2
		// gives (0, 0, -1). A distance of zero gives non-finite components.
		Point3d dv = direction.getDirectionVector();
		double length = direction.getDistanceBetweenPoints();
		dv.scale(1.0 / length);
		int id = getId();

		writer.writeProgramLabel(this);

		// The direction variable holds the stored offset. At 0.0 this is a first run: the
		// before-start sequence runs, the robot goes to the waypoint, and that pose is kept as
		// ur_start_point_<id>. Otherwise the robot moves linearly to start plus offset times unit
		// vector and keeps the orientation values 3 to 5. Example: offset 0.05 and unit (0, 0, -1)
		// lower z by 0.05.
		writer.ifCondition(direction.getVariable().getScriptName() + " == 0.0");
		{
			writer.writeNode(beforeStartSequence);
			writer.writeNode(startPoint);
			writer.globalVariable("ur_start_point_" + id, "get_forward_kin()");
		}
		writer.elseCondition();
		{
			writer.appendLine("movel(p[" + "ur_start_point_" + id + "[0]+" + direction.getVariable().getScriptName() + "*" + dv.x
					+ ", " + "ur_start_point_" + id + "[1]+" + direction.getVariable().getScriptName() + "*" + dv.y + ", "
					+ "ur_start_point_" + id + "[2]+" + direction.getVariable().getScriptName() + "*" + dv.z + ", "
					+ "ur_start_point_" + id + "[3],"
					+ "ur_start_point_" + id + "[4]," + "ur_start_point_" + id + "[5]]"
					+ startPoint.generateMotionParametersCode() + ")");
		}
		writer.end();
		// The thread body depends on the type. Destack moves at constant tool speed, unit vector
		// times Cartesian speed, with the acceleration of the nearest MotionDefiningNode. Stack
		// moves back to the start pose, resets the variable to 0.0 and sleeps briefly.
		writer.defineThread("ur_Thread_direction_" + id);

		if (stackType == Type.DESTACK) {
			/*
			 * DeStacking 
			 */
			writer.appendLine("speedl(["
					+ dv.x * direction.getCartesianSpeed() + "," + dv.y * direction.getCartesianSpeed() + ","
					+ dv.z * direction.getCartesianSpeed() + ",0.0,0.0,0.0],"
					+ getNodeOfType(MotionDefiningNode.class).getCartesianAcceleration()
					+ ",100000.0)");
		} else if (stackType == Type.STACK) {
			/*
			 * Stacking
			 */
			writer.movel(startPoint.generatePoseScriptCode(),
					direction.getCartesianAcceleration(),
					direction.getCartesianSpeed());
			writer.assign(direction.getVariable().getScriptName(), "0.0");
			writer.sleep(0.1);
		}

		/*
		 * Assign and start the Thread
		 */
		writer.assign("ur_stacking_motion_running_" + id, "False");
		// When its motion ends the thread clears the running flag, which lets the main loop below
		// exit.
		writer.end();

		// The thread is started first and then the flag is set to True, so the loop that follows
		// runs until detection, an end condition or the thread itself clears it.
		writer.assign("ur_thread_handler_" + id, "run " + "ur_Thread_direction_" + id + "()");
		writer.assign("ur_stacking_motion_running_" + getId(), "True");
		// Main thread waiting for stacking/destacking operation.
		writer.whileCondition("ur_stacking_motion_running_" + getId() + " == True");

		// For destack the end conditions are tested first, and detection is only checked in the
		// else branch.
		if (stackType == Type.DESTACK) {
			/*
			 * DeStacking checkup 
			 */
			generateTestForEndConditionCode(direction, writer);

			writer.elseCondition();
			{
				writer.ifCondition(expr.getScriptCodeText());
				{
					writer.killThread("ur_thread_handler_" + getId());
					writer.assign("ur_stacking_motion_running_" + getId(), "False");
					// Example: detection 0.12 from the start with thickness 0.02 stores 0.14, so
					// the next run starts 0.14 along the direction.
					writer.assign(direction.getVariable().getScriptName(), "pose_dist(get_forward_kin(),"
							+ "ur_start_point_" + id + ")" + " +" + getItemThickness());

					writer.stopl(direction.getCartesianAcceleration());

					// The pose is saved under the found-pose variable or the anchor name. The
					// action sequence must be present here because its id is read.
					writer.assign(appendPoseVarName(actionSequence.getId()), "get_forward_kin()");

					// program that is executed after location has been detected
					writer.writeNode(actionSequence);

					writer.end();
				}
				writer.end();
			}
		} else if (stackType == Type.STACK) {
			/*
			 * Seeking (stacking) checkup 
			 */
			writer.ifCondition("(" + expr.getScriptCodeText() + ") or ("
					+ direction.getVariable().getScriptName() + "==0.0)");
			{
				// Detection fires on the expression or when the variable is 0.0. On a first run
				// the variable is still 0.0, so this fires on the first pass: the action runs at
				// the start point and the variable becomes about the item thickness.
				writer.killThread("ur_thread_handler_" + getId());
				writer.assign("ur_stacking_motion_running_" + getId(), "False");
				writer.assign(direction.getVariable().getScriptName(), "pose_dist(get_forward_kin(),"
						+ "ur_start_point_" + id + ")" + "+" + getItemThickness());

				writer.stopl(direction.getCartesianAcceleration());
				writer.assign(appendPoseVarName(actionSequence.getId()), "get_forward_kin()");

				// program that is executed after seekpoint has been detected
				actionSequence.generateScriptCode(writer);

				// Add the maximum travel distance/expression to the end expression (stack detection)
				StringBuilder endcond = new StringBuilder();
				// The stack end test reads the stored variable, not the live pose. The parts are
				// joined with "and" when both are enabled. Example: stop at distance with maximum
				// 0.5 gives "(var>0.5)".
				if (direction.isStopAtDistance()) {
					endcond.append("(" + direction.getVariable().getScriptName() + ">" + direction.getMaxDistance() + ")");
				}

				if (direction.isStopAtDistance() && direction.isStopAtExpression()) {
					endcond.append(" and ");
				}

				if (direction.isStopAtExpression()) {
					endcond.append("(" + direction.getExpressionScriptCode() + ")");
				}

				writer.ifCondition(endcond.toString());

				// Resetting to 0.0 sends the next execution back to the first-run branch at the
				// waypoint before the after-end sequence runs.
				writer.appendLine(direction.getVariable().getScriptName() + "=0.0\n");

				if (getHasAfterEndSequence()) {
					afterEndSequence.generateScriptCode(writer);
				}

				writer.end();

				writer.end();
			}
		}
		// Each loop pass ends with sync, so the polling advances once per control cycle.
		writer.sync();
		writer.end();

		scriptEnd(writer);

		return writer;
	}


	/**
	 * Detect if end condition is true while waiting for Stacking operation to
	 * end.
	 */
	private void generateTestForEndConditionCode(DirectionNode direction, ScriptWriter writer) {
		// Unlike the stack case, the distance here is measured live from the current pose to the
		// recorded start point.
		StringBuilder endcond = new StringBuilder();
		if (direction.isStopAtDistance()) {
			endcond.append("(pose_dist(get_forward_kin(),"
					+ "ur_start_point_" + getId() + ")>" + direction.getMaxDistance() + ")");
		}

		if (direction.isStopAtDistance() && direction.isStopAtExpression()) {
			endcond.append(" and ");
		}

		if (direction.isStopAtExpression()) {
			endcond.append("(" + direction.getExpressionScriptCode() + ")");
		}

		writer.ifCondition(endcond.toString());
		{
			writer.killThread("ur_thread_handler_" + getId());
			writer.assign("ur_stacking_motion_running_" + getId(), "False");
			// Resetting the variable makes the next execution start again from the waypoint.
			writer.assign(direction.getVariable().getScriptName(), "0.0");
			writer.stopl(getNodeOfType(MotionDefiningNode.class)
					.getCartesianAcceleration());
			// program that is executed after stop (destack)
			writer.writeNode(afterEndSequence);
		}
	}


	@Override
	public void insert(MutableTreeNode newChild, int childIndex) {
		// The fields are kept in step with the tree: the special sequence type chooses
		// before-start or after-end. A second child of the same kind replaces the field reference,
		// so callers can check containsChild first.
		if (newChild instanceof SpecialSequenceNode) {
			SpecialSequenceNode sns = (SpecialSequenceNode) newChild;

			if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(sns)) {
				beforeStartSequence = (SpecialSequenceNode) newChild;
			} else if (SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(sns)) {
				afterEndSequence = (SpecialSequenceNode) newChild;
			}
		} else if (newChild instanceof AnchoredSequenceNode) {
			actionSequence = (AnchoredSequenceNode) newChild;
		}

		super.insert(newChild, childIndex);
	}


	/**
	 * Checks whether a child of the same type (for special sequences, the same sequence type) already exists.
	 */
	public boolean containsChild(MutableTreeNode newChild) {
		// Scans all children and stops at the first match; returns false when there are no
		// children.
		for (int i = 0; i < getChildCount(); i++) {
			TreeNode childAt = getChildAt(i);

			if (isSameType(childAt, newChild)) {
				return true;
			}
		}
		return false;
	}


	private boolean isSameType(final TreeNode childAt, final MutableTreeNode newChild) {
		boolean isSameType = false;

		// An exact class match is required, not instanceof. Special sequences must also share
		// their type. Example: a before-point and an after-end sequence share a class but differ
		// in type, so the result is false.
		if (childAt.getClass().equals(newChild.getClass())) {
			if (newChild instanceof SpecialSequenceNode && (childAt instanceof SpecialSequenceNode)) {
				SpecialSequenceNode existingNode = (SpecialSequenceNode) childAt;
				SpecialSequenceNode newNode = (SpecialSequenceNode) newChild;

				isSameType = existingNode.getType().equals(newNode.getType());
			} else {
				isSameType = true;
			}
		}

		return isSameType;
	}


	@Override
	public void remove(int childIndex) {
		TreeNode nodeToRemove = getChildAt(childIndex);

		// Only special sequences are matched, by identity; other children are removed without
		// touching any field.
		if (nodeToRemove == beforeStartSequence) {
			beforeStartSequence = null;
		} else if (nodeToRemove == afterEndSequence) {
			afterEndSequence = null;
		}

		super.remove(childIndex);
	}


	@Override
	public boolean isUndefined() {
		// An undefined detection expression overrides whatever the superclass reports.
		if (expr.isUndefined()) {
			return true;
		}

		return super.isUndefined();
	}


	@Override
	public String toString() {
		if (stackType == Type.UNDEFINED) {
			return LanguagePack.getCommandNamesResource().Seek();
		} else if (stackType == Type.STACK) {
			return LanguagePack.getCommandNamesResource().Stack();
		} else {
			return LanguagePack.getCommandNamesResource().Destack();
		}
	}


	@Override
	public Class<? extends CommandPanel<StackNode>> getCardClass() {
		// STACK and DESTACK share SeekCard; only an undefined type uses NewSeekCard.
		if (stackType == Type.UNDEFINED) {
			return NewSeekCard.class;
		} else if (stackType == Type.STACK) {
			return SeekCard.class;
		} else {
			return SeekCard.class;
		}
	}


	@Override
	protected void getInternalProgramEntities(Collection<Object> out) {
		// The entities used by the expression and the found-pose variable are reported before the
		// superclass adds its own.
		if (this.expr != null) {
			this.expr.getExpression().getProgramEntities(out);
		}

		if (this.foundPoseVariable != null) {
			out.add(foundPoseVariable);
		}

		super.getInternalProgramEntities(out);
	}


	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		boolean result = false;

		// The variable is only replaced when the original is the same object and the replacement
		// is a ProgramVariable. The expression and the superclass are still consulted afterwards,
		// and any substitution makes the result true.
		if (original == this.foundPoseVariable) {
			if (substitute instanceof ProgramVariable) {
				this.foundPoseVariable = (ProgramVariable) substitute;

				result = true;
			}
		}

		result |= this.expr == null ? false : this.expr.getExpression().substituteReference(original, substitute);

		result |= super.doSubstituteReference(original, substitute);

		return result;
	}


	@Override
	protected boolean canChildrenStartFromSelection() {
		return false;
	}
}
