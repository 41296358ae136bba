/*
 * Builds URScript position expressions for a measured waypoint. The expression depends on the
 * waypoint's position type (fixed, relative or variable), and it may be wrapped in feature
 * transforms or a TCP-offset correction. The move expressions refer to globals that only
 * generatePreambleScript declares. Those global names come from the waypoint name plus a postfix,
 * converted once and kept in static maps that all instances share. When data is missing, the code
 * logs an error and writes a marker string into the script text instead of an expression.
 */
package gui.program.position;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.scriptconverter.ScriptConverter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.util.logging.Log;
import com.ur.view.variables.core.Variable;

import gui.program.MotionDefiningNode;

import java.util.HashMap;
import java.util.Map;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

/**
 * This class is responsible for generating script code for the measured waypoint node.
 */
public class MeasuredWaypointScriptGeneration extends WaypointScriptGeneration {

	/**
	 * Its string form serves as the identity feature pose whenever no feature applies.
	 */
	private static final Pose6d ZERO_POSE_6D = new Pose6d();

	/**
	 * Each postfix is appended to the raw waypoint name before ScriptConverter conversion; for
	 * example, a waypoint named wp gives wp_p for its pose global and wp_q for its joint
	 * positions.
	 */
	public static final String POSE_VARIABLE_POSTFIX = "_p";
	public static final String JOINTPOSITION_VARIABLE_POSTFIX = "_q";
	public static final String POSE_VARIABLE_RELATIVE_FROM_POSTFIX = "_from_p";
	public static final String POSE_VARIABLE_RELATIVE_TO_POSTFIX = "_to_p";

	/**
	 * Each map is keyed by the raw waypoint name, with one map per postfix, so a single name has
	 * separate entries per variable kind. No code here removes an entry.
	 */
	private static final Map<String, String> POSE_VARIABLE_NAME_CACHE = new HashMap<String, String>();
	private static final Map<String, String> Q_NEAR_VARIABLE_NAME_CACHE = new HashMap<String, String>();
	private static final Map<String, String> POSE_VARIABLE_RELATIVE_FROM_NAME_CACHE = new HashMap<String, String>();
	private static final Map<String, String> POSE_VARIABLE_RELATIVE_TO_NAME_CACHE = new HashMap<String, String>();

	/**
	 * Appended in place of an expression whenever a position cannot be produced, so the script
	 * text still contains something at that spot.
	 */
	public static final String UNDEFINED_POSE = "--WaypointNode_undefined_pose--";

	/**
	 * This is the same object passed to super, kept with its measured type so the
	 * measured-specific getters can be called.
	 */
	private MeasuredWaypointNode waypointNode;

	MeasuredWaypointScriptGeneration(MeasuredWaypointNode waypointNode) {
		super(waypointNode);
		this.waypointNode = waypointNode;
	}

	/**
	 * set_tcp is written only when all three hold: a motion defining node is given, its TCP
	 * reference resolves to a non-null TCP, and the waypoint does not use fixed joint angles. In
	 * every other case nothing is written.
	 */
	@Override
	protected void setTCP(ScriptWriter writer, MotionDefiningNode motionDefiningNode) {
		TCPReference tcpReference = null;
		boolean useJointAngles = false;

		if (motionDefiningNode != null) {
			tcpReference = motionDefiningNode.getTcpReference();
			useJointAngles = waypointNode.useFixedJointAngles();
		}

		// tcpReference != null -> Motion Defining node is set.
		// !useJointAngles: If motion is a jointMove and we are using joint angles,
		// we should not set the TCP.
		if (tcpReference != null && tcpReference.dereference() != null && !useJointAngles) {
			writer.set_tcp(new Pose6d(tcpReference.dereference().getOffsetPose().asArray()));
		}
	}

	/**
	 * With fixed joint angles this returns the joint-angle expression. Otherwise it takes the pose
	 * expression, and for FIXED waypoints wraps it as get_inverse_kin(pose, qnear=wp_q), so the
	 * joint move receives joints solved near the stored joint vector.
	 */
	@Override
	protected String generateJointMoveScript(boolean useBlend) {
		// If joint angle is fixed
		if (waypointNode.useFixedJointAngles()) {
			return generateJointAngleScriptCode();
		}

		String position = generatePoseScriptCode();

		// If position type is fixed we need to calculate pose -> joint with
		// get_inverse_kin.
		if (waypointNode.getPositionNodeType() == PositionNodeType.FIXED) {
			position = new StringBuilder("get_inverse_kin(")
			.append(position)
			.append(", qnear=")
			.append(getQnearVariableName())
			.append(")").toString();
		}
		return position;
	}

	/**
	 * Linear moves use the same pose expression that joint moves feed into inverse kinematics.
	 */
	@Override
	protected String generateLinearCartesianPositionScript() {
		return generatePoseScriptCode();
	}

	/**
	 * Returns the zero pose when there is no motion defining node or no feature variable;
	 * otherwise the feature variable decides the result.
	 */
	private String getFeatureScript() {
		MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
		String featureStr = ZERO_POSE_6D.toString();
		if (motionDefiningNode == null) {
			//If the waypoint does not have a motion defining node we simply want to return 0p.
			return featureStr;
		}

		Variable variable = motionDefiningNode.getFeatureVariable();
		if (variable == null) {
			//If the variable is null we want to return the default value 0p
			return featureStr;
		}

		return generateFeatureCode(variable, motionDefiningNode);
	}

	/**
	 * The feature name selects one of three results. "Joint_0_name" gives the zero pose.
	 * "Joint_6_name" gives the current forward-kinematics pose, with a zero TCP when the node
	 * ignores TCP. Any other name gives the variable's script name.
	 */
	private static  String generateFeatureCode(Variable variable, MotionDefiningNode motionDefiningNode) {
		String featureName = variable.getName();
		if ("Joint_0_name".equals(featureName)) {
			// BASE -> If BASE is selected, feature script is always 0p
			return ZERO_POSE_6D.toString();
		}
		if ("Joint_6_name".equals(featureName)) {
			// Tool -> return the current tcp depending on whether this node is ignoring tcp.
			if (motionDefiningNode.isIgnoreTCP()) {
				return new StringBuilder("get_forward_kin(tcp=")
				.append(ZERO_POSE_6D)
				.append(")")
				.toString();
			}
			return "get_forward_kin()";
		}
		return variable.getScriptName();
	}

	/**
	 * Returns true only for non-relative waypoints whose motion defining node ignores TCP;
	 * generatePoseScriptCode then adds the TCP offset back.
	 */
	private boolean ignoreTcp() {
		MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();

		// Ignore TCP, if the motion defining node ignores TCP.
		// Do not ignore TCP, if it is a relative node, since we send target_pose
		if (waypointNode.getPositionNodeType() != PositionNodeType.RELATIVE &&
				motionDefiningNode != null
				&& motionDefiningNode.isIgnoreTCP()) {
			return true;
		}
		return false;
	}

	/**
	 * The four points are only null-checked here and not written. The output refers to the from/to
	 * globals that the preamble declares from these same getters, and produces
	 * pose_add(get_target_tcp_pose(), pose_sub(to, from)), which applies the recorded difference
	 * to the current target.
	 */
	private void generateRelativeWaypointScriptCode(StringBuilder script) {
		Point3d posFrom = waypointNode.getRelativeFromToolPosition();
		Point3d rotFrom = waypointNode.getRelativeFromToolAxisAngle();
		Point3d posTo = waypointNode.getToolPosition();
		Point3d rotTo = waypointNode.getToolAxisAngle();

		if (posFrom != null && rotFrom != null && posTo != null && rotTo != null) {
			script.append("pose_add(get_target_tcp_pose(), ");
			script.append("pose_sub(");
			script.append(getPoseVariableRelativeToName());
			script.append(", ");
			script.append(getPoseVariableRelativeFromName());
			script.append("))");
		} else {
			Log.error("Relative position parameter is null!");
			script.append(UNDEFINED_POSE);
		}
	}

	/**
	 * This is the joint-angle variant. FIXED yields the joint-vector global directly, RELATIVE
	 * still yields the pose expression, and VARIABLE yields the variable's script name unchanged.
	 */
	private String generateJointAngleScriptCode() {
		StringBuilder script = new StringBuilder();

		switch (waypointNode.getPositionNodeType()) {
		case UNDEFINED:
			Log.error("Could not generate script code for undefined waypoint type!");
			script.append(UNDEFINED_POSE);
			break;

		case FIXED:
			script.append(getQnearVariableName());
			break;

		case RELATIVE:
			generateRelativeWaypointScriptCode(script);
			break;

		case VARIABLE:
			if (waypointNode.getInternalVariable() != null) {
				String variableName = waypointNode.getInternalVariable().getScriptName();
				script.append(variableName);
			} else {
				Log.error("Tried to generate position script for variable waypoint but variable is null");
				script.append("-- Error: null variable --");
			}
			break;

		default:
			Log.error("Unsupported waypoint type!");
			script.append(UNDEFINED_POSE);
		}
		return script.toString();
	}

	/**
	 * When TCP is ignored, the result is pose_trans(expr, get_tcp_offset()); otherwise it is the
	 * plain expression.
	 */
	@Override
	public String generatePoseScriptCode() {
		StringBuilder script = new StringBuilder();
		if (ignoreTcp()) {
			script.append("pose_trans(");
			generatePoseScriptByWaypointType(script);
			script.append(", get_tcp_offset())");
		} else {
			generatePoseScriptByWaypointType(script);
		}
		return script.toString();
	}


	/**
	 * Appends the type-specific pose expression to script. Unknown and undefined types append
	 * UNDEFINED_POSE after logging.
	 */
	private void generatePoseScriptByWaypointType(StringBuilder script) {
		switch (waypointNode.getPositionNodeType()) {
		case UNDEFINED:
			Log.error("Could not generate script code for undefined waypoint type!");
			script.append(UNDEFINED_POSE);
			break;

		case FIXED:
			// Feature is selected, we need to generate a pose transformation from current tcp
			if (waypointNode.hasFeatureVariableSelected() || hasBaseFeatureWithTransform()) {
				// The pose, in relation to the active frame.
				String featurePose = getFeatureScript();

				// Generate feature to base transformation.
				Transform3D featureToBaseTransform = new Transform3D();
				// A null transform is treated as identity, so its inverse is identity too.
				Transform3D baseToFeature = waypointNode.getBaseToFeatureTransform() == null
						? new Transform3D()
								: waypointNode.getBaseToFeatureTransform();
						featureToBaseTransform.invert(baseToFeature);
						// The inverted transform is turned into position and rotation so
						// generatePose can write it as a pose literal.
						Pose6d pose6d = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(featureToBaseTransform);
						String featureInverse = generatePose(pose6d.getPos(), pose6d.getRot());
						String featureToTCP =
								new StringBuilder("pose_trans(")
						.append(featureInverse)
						.append(", ")
						.append(getPoseVariableName())
						.append(")").toString();
						appendPoseTransformation(
								script, featurePose, featureToTCP);
			} else {
				script.append(getPoseVariableName());
			}
			break;

		case RELATIVE:
			generateRelativeWaypointScriptCode(script);
			break;

		case VARIABLE:
			if (waypointNode.getInternalVariable() != null) {
				String variableName = waypointNode.getInternalVariable().getScriptName();
				// A feature is applied to a variable waypoint only when the node asks for it;
				// otherwise the variable is used as an absolute pose.
				if (waypointNode.useFeatureForVariableWaypoint()) {

					//Handle applying feature.
					String featureScript = getFeatureScript();
					appendPoseTransformation(script, featureScript, variableName);
				} else {
					script.append(variableName);
				}
			} else {
				Log.error("Tried to generate position script for variable waypoint but variable is null");
				script.append("-- Error: null variable --");
			}
			break;

		default:
			Log.error("Unsupported waypoint type!");
			script.append(UNDEFINED_POSE);
		}
	}

	/**
	 * Returns false as soon as a feature variable other than "Joint_0_name" is selected. Otherwise
	 * (no node, no variable, or that name) it returns true only if the base-to-feature transform
	 * exists and differs from a freshly built identity Transform3D.
	 */
	private boolean hasBaseFeatureWithTransform() {
		MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();

		if (motionDefiningNode != null) {
			Variable variable = motionDefiningNode.getFeatureVariable();
			if (variable != null) {
				String featureName = variable.getName();
				if (!featureName.equals("Joint_0_name")) {
					return false;
				}
			}
		}
		// Verify that the transform is not identity.
		if (waypointNode.getBaseToFeatureTransform() != null
				&& !waypointNode.getBaseToFeatureTransform().equals(new Transform3D())) {
			return true;
		}
		return false;
	}

	/**
	 * FIXED waypoints declare the pose and joint-vector globals, RELATIVE waypoints declare the
	 * from and to pose globals, and other types declare nothing. The same writer is returned for
	 * chaining.
	 */
	public ScriptWriter generatePreambleScript(ScriptWriter writer) {

		// Declare global variables if waypoint is relative or is a fixed moveJ
		if (waypointNode.getPositionNodeType() == PositionNodeType.FIXED) {

			// Declare position and joint position variables.
			writer.globalVariable(getPoseVariableName(), generatePose(
					waypointNode.getToolPosition(),
					waypointNode.getToolAxisAngle()));
			// The qnear global is the joint position vector's own string form.
			writer.globalVariable(getQnearVariableName(), waypointNode.getJointPositionVector().toString());

		} else if (waypointNode.getPositionNodeType() == PositionNodeType.RELATIVE) {

			// Declare from and to variables.
			writer.globalVariable(getPoseVariableRelativeFromName(), generatePose(
					waypointNode.getRelativeFromToolPosition(),
					waypointNode.getRelativeFromToolAxisAngle()));
			writer.globalVariable(getPoseVariableRelativeToName(), generatePose(
					waypointNode.getToolPosition(),
					waypointNode.getToolAxisAngle()));
		}
		return writer;
	}

	/**
	 * These helpers resolve names from the waypoint's current name, so a renamed waypoint gets a
	 * new cache entry.
	 */
	private String getPoseVariableName() {
		return getPoseVariableName(waypointNode.getName());
	}

	private String getQnearVariableName() {
		return getQnearVariableName(waypointNode.getName());
	}

	private String getPoseVariableRelativeFromName() {
		return getPoseVariableRelativeFromName(waypointNode.getName());
	}

	private String getPoseVariableRelativeToName() {
		return getPoseVariableRelativeToName(waypointNode.getName());
	}

	/**
	 * Being static, these let other code compute the same global names from a waypoint name alone.
	 */
	public static String getPoseVariableName(String waypointName) {
		return getCachedVariableName(waypointName, POSE_VARIABLE_NAME_CACHE, POSE_VARIABLE_POSTFIX);
	}

	public static String getQnearVariableName(String waypointName) {
		return getCachedVariableName(waypointName, Q_NEAR_VARIABLE_NAME_CACHE, JOINTPOSITION_VARIABLE_POSTFIX);
	}

	public static String getPoseVariableRelativeFromName(String waypointName) {
		return getCachedVariableName(waypointName, POSE_VARIABLE_RELATIVE_FROM_NAME_CACHE, POSE_VARIABLE_RELATIVE_FROM_POSTFIX);
	}

	public static String getPoseVariableRelativeToName(String waypointName) {
		return getCachedVariableName(waypointName, POSE_VARIABLE_RELATIVE_TO_NAME_CACHE, POSE_VARIABLE_RELATIVE_TO_POSTFIX);
	}

	/**
	 * On the first call for a name, this converts name plus postfix with toScriptCode and stores
	 * the result. Later calls return the stored string without converting again.
	 */
	private static String getCachedVariableName(String waypointName, Map<String, String> cache, String postFix) {
		if (!cache.containsKey(waypointName)) {
			String result = ScriptConverter.toScriptCode(waypointName + postFix, false);
			cache.put(waypointName, result);
			return result;
		}
		return cache.get(waypointName);
	}
}
