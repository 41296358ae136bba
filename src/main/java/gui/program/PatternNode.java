package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.robot.configuration.joint.JointConfigurationSettings;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.tool.ToolConfigurationSettings;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.visualizer.programvisualization.VisualizedProgramNodePositions;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.core.ProgramVariable;

import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class PatternNode extends MotionDefiningNode implements WizardNode, com.ur.polyscope.program.nodes.PatternNode, VisualizedProgramNodePositions {
	private static final long serialVersionUID = 242345L;
	
	/**
	 * Shape of the pattern. It decides how many waypoint children are expected, which script
	 * expression computes the anchor pose, how many points the counter cycles through, which
	 * command card is shown, the label and the visualized positions.
	 */
	public static enum Type {
		UNDEFINED,
		LIST,
		LINE,
		SQUARE_OBSOLETE,
		BOX_OBSOLETE,
		SQUARE,
		BOX
	}

	/**
	 * Counter variable whose script name appears in every generated condition and ratio. While it
	 * is null, isUndefined reports the node as undefined.
	 */
	private ProgramVariable variable = null;
	/**
	 * Optional target for the computed anchor pose. When it is null, appendPoseVarName falls back
	 * to a name built from the node id.
	 */
	private ProgramVariable patternPoseVariable = null;
	/**
	 * Point counts per axis, each starting at 5. LINE reads only the first, SQUARE variants the
	 * first two, and BOX variants all three. The script and the visualization divide by count - 1,
	 * so each count is the number of points including both end waypoints.
	 */
	private int firstAxisCount = 5;
	private int secondAxisCount = 5; 
	private int thirdAxisCount = 5;
	/**
	 * Starts as UNDEFINED, which gives zero allowed children, NewPatternCard as the card, and an
	 * undefined node.
	 */
	private Type dimensionality = Type.UNDEFINED;
	
	@Inject
	public PatternNode(ProgramReferenceService programReferenceService, JointConfigurationSettings settings, ToolConfigurationSettings toolConfigurationSettings, OptiMoveConfigurationProvider optiMoveConfigurationProvider) {
		// The motion type is fixed to LINEAR_MOVE, which matches the movel emitted in
		// generateScriptCode.
		super(programReferenceService, settings, toolConfigurationSettings, optiMoveConfigurationProvider, MotionDefiningNode.MotionType.LINEAR_MOVE);
	}

	/**
	 * The next five overrides all return false, so this node cannot be suppressed, and neither it
	 * nor its children can be a start point or a pause point.
	 */
	@Override
	public boolean isSuppressible() {
		return false;
	}
	
	@Override
	public boolean canStartFromSelection() {
		return false;
	}
	
	@Override
	public boolean canChildrenStartFromSelection() {
		return false;
	}

	@Override
	public boolean canPauseOnNode() {
		return false;
	}

	@Override
	protected boolean canChildrenPauseOnNode() {
		return false;
	}

	public ProgramVariable getCounterVariable() {
		return variable;
	}
	
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setCounterVariable(ProgramVariable newVariable) {
		this.variable = newVariable;
	}
	
	/**
	 * Replaces the counter variable without the change annotations. It first carries the current
	 * variable's persistence flag, expression and init expression over to the new one. The copy
	 * must happen before the assignment because it reads the old variable through this.variable.
	 */
	public void setCounterVariableWithoutChangeNotification(ProgramVariable newVariable) {
		copyOriginalVariableProperties(newVariable);
		this.variable = newVariable;
	}
	
	private void copyOriginalVariableProperties(ProgramVariable newVariable) {
		// When no variable is set yet, nothing is copied and the new variable keeps its own
		// settings.
		if ( this.variable != null ) {
			newVariable.setPrefersPersistentValue( this.variable.prefersPersistentValue() );
			newVariable.getExpression().setExpression( this.variable.getExpression().getExpression());
			newVariable.getInitExpression().setExpression( this.variable.getInitExpression().getExpression());
		}
	}

	public ProgramVariable getPatternPoseVariable() {
		return patternPoseVariable;
	}
	
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setPatternPoseVariable(ProgramVariable newPatternPoseVariable) {
		this.patternPoseVariable = newPatternPoseVariable;
	}
	
	public void setPatternPoseVariableWithoutChangeNotification(ProgramVariable newPatternPoseVariable) {
		this.patternPoseVariable = newPatternPoseVariable;
	}
	
	/**
	 * Reports false both when no counter variable exists and when the variable does not prefer a
	 * persistent value.
	 */
	public boolean getPrefersPersistentCounterVariableValue() {
		if ( variable != null && variable.prefersPersistentValue() ) {
			return true;
		}
		else {
			return false;
		}
	}

	@ProgramNodeChange
	public void setPrefersPersistentCounterVariableValue(boolean newPrefersPersistentValueInSimulator) {
		// Does nothing without a counter variable, and writes only when the flag actually differs.
		if ( variable != null && variable.prefersPersistentValue() != newPrefersPersistentValueInSimulator ) {
			variable.setPrefersPersistentValue( newPrefersPersistentValueInSimulator );
		}
	}
	
	public int getFirstAxisCount() {
		return firstAxisCount;
	}

	@ProgramNodeChange
	public void setFirstAxisCount(int firstAxisCount) {
		if ( this.firstAxisCount != firstAxisCount ) {
			this.firstAxisCount = firstAxisCount;
		}
	}

	public int getSecondAxisCount() {
		return secondAxisCount;
	}

	@ProgramNodeChange
	public void setSecondAxisCount(int secondAxisCount) {
		if ( this.secondAxisCount != secondAxisCount ) {
			this.secondAxisCount = secondAxisCount;
		}
	}

	public int getThirdAxisCount() {
		return thirdAxisCount;
	}

	@ProgramNodeChange
	public void setThirdAxisCount(int thirdAxisCount) {
		if ( this.thirdAxisCount != thirdAxisCount ) {
			this.thirdAxisCount = thirdAxisCount;
		}
	}

	public Type getDimensionality() {
		return dimensionality;
	}

	@ProgramNodeChange
	public void setDimensionality(Type dimensionality) {
		// textHasChanged is raised only on a real change, because the label from toString depends
		// on the shape.
		if ( this.dimensionality != dimensionality ) {
			this.dimensionality = dimensionality;
			textHasChanged();
		}
	}
	
	/**
	 * Number of waypoint children each shape uses. LINE uses its two ends, SQUARE_OBSOLETE an
	 * origin plus two edge ends, BOX_OBSOLETE four chained points, SQUARE four corners and BOX
	 * eight corners; LIST has no limit.
	 */
	public int getMaxChildCount() {
		switch( dimensionality ) {
		case UNDEFINED:
			return 0;
		case LIST:
			return Integer.MAX_VALUE;
		case LINE:
			return 2;
		case SQUARE_OBSOLETE:
			return 3;
		case BOX_OBSOLETE:
			return 4;
		case SQUARE:
			return 4;
		case BOX:
			return 8;
		default:
			return Integer.MAX_VALUE;
		}
	}

	@Override
	public boolean isUndefined() {
		// A missing counter always makes the node undefined. The error is logged only when the
		// node sits under a program root.
		if ( variable == null ) {
			if (ProgramRootNode.get(this) != null) {
				Log.error("Should always have a variable set");
			}
			return true;
		}
		if ( dimensionality == Type.UNDEFINED ) {
			return true;
		}
		else if ( children == null || children.isEmpty() ) {
			return false;
		}
		else  {
			// Suppressed children are skipped, and any other child that is undefined makes the
			// whole pattern undefined.
			boolean allChildrenNodesAreSuppressed = true;
			for ( Object obj : children ) {
				if ( obj instanceof SuppressedNode ) {
					continue;
				}
				allChildrenNodesAreSuppressed = false;
				if ( obj instanceof AbstractProgramNode ) {
					AbstractProgramNode node = (AbstractProgramNode)obj;
					if (node.isUndefined()) {
						return true;
					}
				}
			}
			// Only a LIST needs a live child. For example, a LIST whose children are all
			// suppressed is undefined, while a LINE in the same state is not.
			if ( dimensionality == Type.LIST ) {
				return allChildrenNodesAreSuppressed;
			}
			else {
				return false;
			}
		}
	}
	
	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		// Emits the label, then the anchor-pose calculation keyed by this node's own id, then a
		// linear move to that pose using SI acceleration and speed.
		scriptBegin(writer);
		writer.writeProgramLabel(this);
		generateCodeForCalculatingAnchorPose(writer, getId());
		writer.movel(
				appendPoseVarName(getId()),
				getAcceleration().getIn(Acceleration.Unit.SI),
				getSpeed().getIn(Speed.Unit.SI) );
		scriptEnd(writer);
		
		return writer;
	}
	
	/**
	 * Writes a script assignment of the anchor pose chosen by the current counter value, then
	 * advances the counter. Because the pose is computed before the increment, a counter of 0
	 * selects the first point. The aid argument only matters when no pattern pose variable is set.
	 */
	public void generateCodeForCalculatingAnchorPose(ScriptWriter writer, int aid) {
		scriptBegin(writer);
		
		// Generate code to calculate the new anchor position
		switch (getDimensionality()) {
		// Emits one if / else-if branch per waypoint, comparing the counter with its index.
		// Indices count WaypointNode children only, so other children are skipped. The closing end
		// is written only when at least one branch was opened; with no waypoints, no pose is
		// assigned at all.
		case LIST:
		{
			List<WaypointNode> waypoints = getWaypoints();
			for ( int i = 0 ; i < waypoints.size() ; i++ ) {
				if ( i == 0 ) {
					writer.ifCondition(variable.getScriptName() + " == 0");
				} else {
					writer.elseIfCondition(variable.getScriptName() + " == " + i);
				}
				WaypointNode waypointNode = waypoints.get(i);
				writer.assign(appendPoseVarName(aid), waypointNode.generatePoseScriptCode());
			}
			if ( waypoints.size() > 0 ) {
				writer.end();
			}
			break;
		}
		// Interpolates from the first to the second child by counter/(n-1). For example, with n =
		// 5 and counter 2 the fraction is 2/4.0 = 0.5, the midpoint. The ".0" makes the script
		// divide in floating point.
		case LINE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			writer.assign(
				appendPoseVarName(aid),
				"interpolate_pose(" +
					wp1.generatePoseScriptCode() + "," +
					wp2.generatePoseScriptCode() + ", " +
					variable.getScriptName() + "/" + (getFirstAxisCount() - 1 ) + ".0)");
			break;
		}
		// Splits the counter into a column index (_1 = counter % first) and a row index (_2 =
		// floor(counter / first)). For example, with first = 5 and counter 7 they are 2 and 1.
		// vector_a is the offset along wp1→wp2, vector_b the offset along wp2→wp3, and the pose is
		// wp1 plus both offsets.
		case SQUARE_OBSOLETE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			writer.assign(variable.getScriptName() + "_1", variable.getScriptName() + "%" + getFirstAxisCount());
			writer.assign(variable.getScriptName() + "_2", "floor(" + variable.getScriptName() + "/" + getFirstAxisCount() + ")");
			writer.assign("vector_a", "pose_sub(interpolate_pose(" + wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", " + variable.getScriptName() + "_1/" + (getFirstAxisCount() - 1) + ".0), " + wp1.generatePoseScriptCode() + ")");
			writer.assign("vector_b", "pose_sub(interpolate_pose(" + wp2.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + ", " + variable.getScriptName() + "_2/" + (getSecondAxisCount() - 1) + ".0), " + wp2.generatePoseScriptCode() + ")");
			writer.assign(appendPoseVarName(aid), "pose_add(pose_add(" + wp1.generatePoseScriptCode() + ",vector_a),vector_b)");
			break;
		}
		// Splits the counter into three indices: _1 = counter % first, _2 = floor(counter / first)
		// % second and _3 = floor(counter / (first*second)). For example, with counts 5, 5, 5 and
		// counter 37 they are 2, 2 and 1. The product first*second is computed in Java before
		// concatenation, so the script gets a literal such as 25.
		case BOX_OBSOLETE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4 = (WaypointNode)children.elementAt(3);
			writer.assign(variable.getScriptName() + "_1", variable.getScriptName() + "%" + getFirstAxisCount());
			writer.assign(variable.getScriptName() + "_2", "floor(" + variable.getScriptName() + "/" + getFirstAxisCount() + ")%" + getSecondAxisCount());
			writer.assign(variable.getScriptName() + "_3", "floor(" + variable.getScriptName() + "/" + getFirstAxisCount()* getSecondAxisCount() + ")");
			writer.assign("vector_a", "pose_sub(interpolate_pose(" + wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", " + variable.getScriptName() + "_1/" + (getFirstAxisCount() - 1) + ".0)," + wp1.generatePoseScriptCode() + ")");
			writer.assign("vector_b", "pose_sub(interpolate_pose(" + wp2.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + ", " + variable.getScriptName() + "_2/" + (getSecondAxisCount() - 1) + ".0)," + wp2.generatePoseScriptCode() + ")");
			writer.assign("vector_c", "pose_sub(interpolate_pose(" + wp3.generatePoseScriptCode() + ", " + wp4.generatePoseScriptCode() + ", " + variable.getScriptName() + "_3/" + (getThirdAxisCount() - 1) + ".0)," + wp3.generatePoseScriptCode() + ")");
			writer.assign(appendPoseVarName(aid), "pose_add(pose_add(" + wp1.generatePoseScriptCode() + ",vector_a),pose_add(vector_b,vector_c))");
			break;
		}
		// Bilinear interpolation. The x ratio is applied along wp1→wp2 and along wp4→wp3, then the
		// y ratio between those two results, so wp3 is the corner opposite wp1. For example, with
		// counts 5 and 3 and counter 7, _x = 2 and _y = 1, giving fractions 2/4 and 1/2.
		case SQUARE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4 = (WaypointNode)children.elementAt(3);
			writer.assign(variable.getScriptName() + "_x", variable.getScriptName() + " % " + getFirstAxisCount());
			writer.assign(variable.getScriptName() + "_y", "floor(" + variable.getScriptName() + " / " + getFirstAxisCount() + ")");
			writer.assign(appendPoseVarName(aid), "interpolate_pose(interpolate_pose(" + wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", "  + variable.getScriptName() + "_x/" + (getFirstAxisCount() - 1) + "), interpolate_pose(" + wp4.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + "," + variable.getScriptName() + "_x/" + (getFirstAxisCount() - 1) + "), " + variable.getScriptName() + "_y/"  + (getSecondAxisCount() - 1) + ")");
			break;
		}
		case BOX:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4 = (WaypointNode)children.elementAt(3);
			WaypointNode wp5 = (WaypointNode)children.elementAt(4);
			WaypointNode wp6 = (WaypointNode)children.elementAt(5);
			WaypointNode wp7 = (WaypointNode)children.elementAt(6);
			WaypointNode wp8 = (WaypointNode)children.elementAt(7);
			// Interpolation ratios along each axis
			writer.assign(variable.getScriptName() + "_x_ratio", "(" + variable.getScriptName() + "%" + getFirstAxisCount() + ")/" + (getFirstAxisCount() - 1) );
			writer.assign(variable.getScriptName() + "_y_ratio", "(floor(" + variable.getScriptName() + "/" + getFirstAxisCount() + ")%" + getSecondAxisCount() +  ")/" + (getSecondAxisCount() - 1) );
			writer.assign(variable.getScriptName() + "_z_ratio", "(floor(" + variable.getScriptName() + "/" + getFirstAxisCount() * getSecondAxisCount() + "))/" + (getThirdAxisCount() - 1) );
			
			// Trilinear interpolation. Each layer is interpolated bilinearly: wp1-wp4 for the
			// first and wp5-wp8, in the same corner order, for the second. The z ratio then blends
			// the two layers.
			writer.assign(appendPoseVarName(aid), 
					// first layer (waypoints 1-4)
					"interpolate_pose(interpolate_pose(interpolate_pose(" + wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", " + variable.getScriptName() + "_x_ratio), " +
					"interpolate_pose(" + wp4.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + ", " + variable.getScriptName() + "_x_ratio), " + variable.getScriptName() + "_y_ratio), " +
					// second layer (waypoints 5-8)
					"interpolate_pose(interpolate_pose(" + wp5.generatePoseScriptCode() + ", " + wp6.generatePoseScriptCode() + ", " + variable.getScriptName() + "_x_ratio), " +
					"interpolate_pose(" + wp8.generatePoseScriptCode() + ", " + wp7.generatePoseScriptCode() + ", " + variable.getScriptName() + "_x_ratio), " + variable.getScriptName() + "_y_ratio), " + variable.getScriptName() + "_z_ratio)" );
			break;
		}
		default:
			// Reached for UNDEFINED, which assigns a zero pose so the following movel still has a
			// defined target.
			writer.assign(appendPoseVarName(aid), "p[0,0,0,0,0,0]");
			break;
		}

		
		// Advance the counter to the next anchor position, wrapping around
		writer.ifCondition(variable.getScriptName() + " >= " + (getTotalPointsCount() - 1) );
		writer.assign(variable.getScriptName(), "0");
		writer.elseCondition();
		writer.assign(variable.getScriptName(), variable.getScriptName() + " + 1");
		writer.end();
		
		scriptEnd(writer);
	}
	
	/**
	 * Keeps only WaypointNode children, in child order. LIST code and LIST counting both use this
	 * filtered list, so their indices agree.
	 */
	private List<WaypointNode> getWaypoints() {
		List<WaypointNode> result = new ArrayList<WaypointNode>();
		for ( Object obj : children ) {
			if ( obj instanceof WaypointNode ) {
				result.add((WaypointNode)obj);
			}
		}
		return result;
	}
	
	/**
	 * Total number of points the counter cycles through. For example, SQUARE with counts 5 and 3
	 * gives 15. UNDEFINED gives 0, so the wrap test compares against -1.
	 */
	private int getTotalPointsCount() {
		switch( getDimensionality() ) {
		case UNDEFINED:
			return 0;
		case LIST:
			return getWaypoints().size();
		case LINE:
			return getFirstAxisCount();
		case SQUARE_OBSOLETE:
			return getFirstAxisCount() * getSecondAxisCount();
		case BOX_OBSOLETE:
			return getFirstAxisCount() * getSecondAxisCount() * getThirdAxisCount();
		case SQUARE:
			return getFirstAxisCount() * getSecondAxisCount();
		case BOX:
			return getFirstAxisCount() * getSecondAxisCount() * getThirdAxisCount();
		default:
			return 0;
		}
	}

	/**
	 * Both the anchor calculation and the movel call this, so they always refer to the same pose
	 * name.
	 */
	private String appendPoseVarName(int aid) {
		if ( patternPoseVariable == null ) {
			return "ur_anchor_pose_" + aid;
		}
		else {
			return patternPoseVariable.getScriptName();
		}
	}
	
	@Override
	public LinkedHashSet<AbstractProgramNode> computeNextExecutionNodes() {
		// Every child is offered as a next node in child order, which assumes each child is an
		// AbstractProgramNode. Without children the set is empty.
		LinkedHashSet<AbstractProgramNode> ret = new LinkedHashSet<AbstractProgramNode>();
		if (children != null){
			for (Object o : children){
				ret.add((AbstractProgramNode)o);
			}
			return ret;
		}
		return ret;
	}

	@Override
	public LinkedHashSet<AbstractProgramNode> computeNodeToExecuteAfterCompletingThisChild(AbstractProgramNode child) {
		// Whichever child finishes, the parent is asked what follows this pattern node. Control
		// therefore leaves the pattern instead of moving on to a sibling child.
		return ((AbstractProgramNode)getParent()).computeNodeToExecuteAfterCompletingThisChild(this);
	}
	
	@Override
	public PatternNode clone() {
		// Gives the copy its own clones of the counter and pose variables when they are set.
		PatternNode newNode = (PatternNode)super.clone();
		if ( variable != null ) {
			newNode.variable = variable.clone();
		}
		if ( patternPoseVariable != null ) {
			newNode.patternPoseVariable = patternPoseVariable.clone();
		}
		return newNode;
	}
	
	@Override
	public Class<? extends CommandPanel<PatternNode>> getCardClass() {
		switch( dimensionality ) {
		case UNDEFINED:
			return gui.commandpanels.wizards.NewPatternCard.class;
		case LIST:
			return gui.commandpanels.wizards.PatternCard.class;
		case LINE:
			return gui.commandpanels.wizards.PatternCard.class;
		case SQUARE_OBSOLETE:
			return gui.commandpanels.wizards.PatternCard.class;
		case BOX_OBSOLETE:
			return gui.commandpanels.wizards.PatternCard.class;
		case SQUARE:
			return gui.commandpanels.wizards.PatternCard.class;
		case BOX:
			return gui.commandpanels.wizards.PatternCard.class;
		default:
			return gui.commandpanels.wizards.NewPatternCard.class;
		}
	}
	
	@Override
	public String toString() {
		switch (dimensionality) {
		case UNDEFINED:
			return LanguagePack.getCommandNamesResource().Pattern();
		case LIST:
			return LanguagePack.getCommandNamesResource().patternList();
		case LINE:
			return LanguagePack.getCommandNamesResource().patternLine();
		case SQUARE_OBSOLETE:
			return LanguagePack.getCommandNamesResource().patternSquare();
		case BOX_OBSOLETE:
			return LanguagePack.getCommandNamesResource().patternBox();
		case SQUARE:
			return LanguagePack.getCommandNamesResource().patternSquare();
		case BOX:
			return LanguagePack.getCommandNamesResource().patternBox();
		default:
			return "Pattern-error";
		}
	}	
	
	/**
	 * Collects tool positions (translation only) for display. Because the result is a set,
	 * coincident points collapse into one entry.
	 */
	public Set<Vector3d> getPositionsToVisualize() {
		Set<Vector3d> ret = new HashSet<Vector3d>();
		
		switch (dimensionality) {
		case LIST:
		{
			for (int i = 0; i < children.size(); i++) {
				if (children.elementAt(i) instanceof WaypointNode) {
					Point3d p3d = ((WaypointNode)children.elementAt(i)).getPositionReference().getToolPosition();
					ret.add(new Vector3d(p3d));
				}
			}
			break;
		}
		case LINE:
		{
			// Linear steps from the first to the second waypoint. For example, with x going from 0
			// to 0.4 and 5 points, i = 2 gives 0 + 0.4*2/4 = 0.2. Division is in double because
			// the difference is a double.
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			Point3d p3d1 = wp1.getPositionReference().getToolPosition();
			Point3d p3d2 = wp2.getPositionReference().getToolPosition();
			for (int i = 0; i < getFirstAxisCount(); i++) {
				ret.add(new Vector3d(
						p3d1.x + (p3d2.x - p3d1.x)*i/(getFirstAxisCount() - 1), 
						p3d1.y + (p3d2.y - p3d1.y)*i/(getFirstAxisCount() - 1), 
						p3d1.z + (p3d2.z - p3d1.z)*i/(getFirstAxisCount() - 1)));
			}
			break;
		}
		case SQUARE_OBSOLETE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			for (int j = 0; j < getSecondAxisCount(); j++) {
				for (int i = 0; i < getFirstAxisCount(); i++) {
					Vector3d vector1 = new Vector3d(wp1.getPositionReference().getToolPosition());
					Vector3d vector2 = new Vector3d(wp2.getPositionReference().getToolPosition());
					Vector3d vector3 = new Vector3d(wp3.getPositionReference().getToolPosition());
					// The computation is wp1 + i/(n1-1)·(wp2-wp1) + j/(n2-1)·(wp3-wp2). vector3
					// must be reduced before vector2, because it needs vector2 while that still
					// holds the raw wp2 position.
					vector3.sub(vector2);
					vector2.sub(vector1);
					vector3.scale((double)j/(getSecondAxisCount() - 1));
					vector2.scale((double)i/(getFirstAxisCount() - 1));
					vector1.add(vector2);
					vector1.add(vector3);
					ret.add(vector1);
				}
			}
			break;
		}
		case BOX_OBSOLETE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4 = (WaypointNode)children.elementAt(3);
			for (int k = 0; k < getThirdAxisCount(); k++) {
				for (int j = 0; j < getSecondAxisCount(); j++) {
					for (int i = 0; i < getFirstAxisCount(); i++) {
						Vector3d vector1 = new Vector3d(wp1.getPositionReference().getToolPosition());
						Vector3d vector2 = new Vector3d(wp2.getPositionReference().getToolPosition());
						Vector3d vector3 = new Vector3d(wp3.getPositionReference().getToolPosition());
						Vector3d vector4 = new Vector3d(wp4.getPositionReference().getToolPosition());
						
						// Subtractions run from the highest vector down, so each one uses its
						// neighbour's raw position before that neighbour is turned into a
						// difference.
						vector4.sub(vector3);
						vector3.sub(vector2);
						vector2.sub(vector1);

						vector4.scale((double)k/(getThirdAxisCount() - 1));
						vector3.scale((double)j/(getSecondAxisCount() - 1));
						vector2.scale((double)i/(getFirstAxisCount() - 1));
						vector1.add(vector2);
						vector1.add(vector3);
						vector1.add(vector4);
						ret.add(vector1);
					}
				}
			}
			break;
		}
		case SQUARE:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4 = (WaypointNode)children.elementAt(3);
			for (int j = 0; j < getSecondAxisCount(); j++) {
				for (int i = 0; i < getFirstAxisCount(); i++) {
					Vector3d v11 = new Vector3d(wp1.getPositionReference().getToolPosition());
					Vector3d v21 = new Vector3d(wp2.getPositionReference().getToolPosition());
					Vector3d v12 = new Vector3d(wp4.getPositionReference().getToolPosition());
					Vector3d v22 = new Vector3d(wp3.getPositionReference().getToolPosition());
					
					double xfraction = (double)i/(getFirstAxisCount() - 1);
					double yfraction = (double)j/(getSecondAxisCount() - 1);
					
					// Each sub/scale/add triple computes a + t·(b - a) in place. The x fraction is
					// applied to edges wp1→wp2 and wp4→wp3, then the y fraction between the two
					// results, which matches the SQUARE script.
					v21.sub(v11);
					v21.scale(xfraction);
					v21.add(v11);
					
					v22.sub(v12);
					v22.scale(xfraction);
					v22.add(v12);
					
					v22.sub(v21);
					v22.scale(yfraction);
					v22.add(v21);
					
					ret.add(v22);
				}
			}
			break;
		}
		case BOX:
		{
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4 = (WaypointNode)children.elementAt(3);
			WaypointNode wp5 = (WaypointNode)children.elementAt(4);
			WaypointNode wp6 = (WaypointNode)children.elementAt(5);
			WaypointNode wp7 = (WaypointNode)children.elementAt(6);
			WaypointNode wp8 = (WaypointNode)children.elementAt(7);
			for (int k = 0; k < getThirdAxisCount(); k++) {
				for (int j = 0; j < getSecondAxisCount(); j++) {
					for (int i = 0; i < getFirstAxisCount(); i++) {
						Vector3d v111 = new Vector3d(wp1.getPositionReference().getToolPosition());
						Vector3d v211 = new Vector3d(wp2.getPositionReference().getToolPosition());
						Vector3d v121 = new Vector3d(wp4.getPositionReference().getToolPosition());
						Vector3d v221 = new Vector3d(wp3.getPositionReference().getToolPosition());
						Vector3d v112 = new Vector3d(wp5.getPositionReference().getToolPosition());
						Vector3d v212 = new Vector3d(wp6.getPositionReference().getToolPosition());
						Vector3d v122 = new Vector3d(wp8.getPositionReference().getToolPosition());
						Vector3d v222 = new Vector3d(wp7.getPositionReference().getToolPosition());
						
						double xfraction = (double)i/(getFirstAxisCount() - 1);
						double yfraction = (double)j/(getSecondAxisCount() - 1);
						double zfraction = (double)k/(getThirdAxisCount() - 1);
						
						// The same in-place a + t·(b - a) steps run first along x on all four
						// edges, then along y within each layer, then along z between the layers.
						// This mirrors the corner pairing of the BOX script.
						v211.sub(v111);
						v211.scale(xfraction);
						v211.add(v111);
						
						v221.sub(v121);
						v221.scale(xfraction);
						v221.add(v121);
						
						v212.sub(v112);
						v212.scale(xfraction);
						v212.add(v112);
						
						v222.sub(v122);
						v222.scale(xfraction);
						v222.add(v122);
						
						
						v221.sub(v211);
						v221.scale(yfraction);
						v221.add(v211);
						
						v222.sub(v212);
						v222.scale(yfraction);
						v222.add(v212);

						v222.sub(v221);
						v222.scale(zfraction);
						v222.add(v221);
						ret.add(v222);
					}
				}
			}
			break;
		}
		default:
			// UNDEFINED yields an empty set.
			break;
		}
				
		return ret;
	}

	@Override
	protected void getInternalProgramEntities(Collection<Object> collection) {
		// Both variables are reported as program entities even when null.
		collection.add( variable );
		collection.add( patternPoseVariable );
		super.getInternalProgramEntities(collection);
	}

	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		boolean result = false;
		if ( variable == original && substitute instanceof ProgramVariable ) {
			variable = (ProgramVariable)substitute;
			result = true;
		}
		if ( patternPoseVariable == original && substitute instanceof ProgramVariable ) {
			patternPoseVariable = (ProgramVariable)substitute;
			result = true;
		}
		result |= super.doSubstituteReference(original, substitute);
		return result;
	}
	

	@Override
	public ProgramNodeType getNodeType() {
		// Keeps the superclass's children-allowed flag. The second flag is true only for the LIST
		// shape.
		ProgramNodeType programNodeType = super.getNodeType();
		boolean isChildrenAllowed = programNodeType.isChildrenAllowed();
		boolean isList = getDimensionality() == PatternNode.Type.LIST;
		
		return new ProgramNodeTypeImpl(isChildrenAllowed, isList);
	}
}
