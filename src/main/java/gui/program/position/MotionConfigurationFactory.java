/*
 * Translates between API Motion objects and internal MotionConfiguration strategies, one strategy
 * per motion class. A static registry filled once maps each exact Motion class to a shared,
 * stateless configuration. Each configuration validates a move type by throwing on mismatch,
 * builds a Motion from a waypoint's settings, and writes a Motion back into a waypoint, setting
 * values and parameter-mode flags. getWaypointMotionType picks the configuration for an existing
 * waypoint.
 */
package gui.program.position;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.waypoint.motion.JointMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.Motion;
import com.ur.polyscope.program.nodes.waypoint.motion.OptiMoveMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.SharedMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.TimeMotion;
import com.ur.polyscope.program.nodes.waypoint.motion.ToolMotion;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.Time;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.IncompatibleMotionParameters;

import gui.program.MotionDefiningNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The internal WaypointNode has support for 5 MotionTypes:
 * - ToolMotion
 * - JointMotion
 * - SharedMotion
 * - TimeMotion
 * - OptiMoveMotion
 *
 * For every type there is a MotionConfiguration implementation.
 *
 * Every type has the following implementation:
 * handleMotion -> Updates the specified waypoint node according to the specified Motion
 * createMotion -> Creates a new Motion from the specified WaypointNode
 */
public final class MotionConfigurationFactory {

	/**
	 * The registry is keyed by exact runtime class. The configurations hold no fields, so one
	 * instance of each serves all callers.
	 */
	private static final Map<Class<? extends Motion>, MotionConfiguration> apiToInternal =
			new HashMap<Class<? extends Motion>, MotionConfiguration>();

	static {
		// Register motion types.
		apiToInternal.put(SharedMotion.class, new SharedConfiguration());
		apiToInternal.put(ToolMotion.class, new ToolConfiguration());
		apiToInternal.put(JointMotion.class, new JointConfiguration());
		apiToInternal.put(TimeMotion.class, new TimeConfiguration());
		apiToInternal.put(OptiMoveMotion.class, new OptiMoveConfiguration());
	}

	/**
	 * Only static access is allowed.
	 */
	private MotionConfigurationFactory() {
	}

	/**
	 * Lookup uses getClass(), so a subclass of a registered Motion type is rejected, and a null
	 * motion throws NullPointerException.
	 */
	static MotionConfiguration convertMotionTypeFromApiToInternal(Motion motion) {
		if (!apiToInternal.containsKey(motion.getClass())) {
			throw new IllegalArgumentException("Not supported motion type:" + motion);
		}
		return apiToInternal.get(motion.getClass());
	}

	/**
	 * With no move node and no shared parameters, this returns a fresh ToolConfiguration. In any
	 * other case it defers to the configuration stored in the waypoint's motion parameters.
	 */
	static MotionConfiguration getWaypointMotionType(WaypointNode waypointNode, MotionDefiningNode moveNode) {
		if (moveNode == null && !waypointNode.isUsingSharedParameters()) {
			// Without a move node and shared parameters, default to tool motion.
			return new ToolConfiguration(); // a default
		}
		return waypointNode.getMotionParameters().getMotionConfiguration();
	}

	/**
	 * Always throws; for example, "Motion JOINT_MOVE incompatible with TOOL_MOTION".
	 */
	private static void throwIncompatibleMotion(MotionDefiningNode.MotionType motionType, String type) {
		throw new IncompatibleMotionParameters("Motion " + motionType + " incompatible with " + type);
	}

	/**
	 * Returns normally only for JOINT_MOVE, LINEAR_MOVE or PROCESS_MOVE; any other type throws
	 * IncompatibleMotionParameters.
	 */
	private static void isValidMotionType(MotionDefiningNode.MotionType motionType, String motionConfiguration) {
		if (!EqualsUtil.equalsOneOf(motionType,
				MotionDefiningNode.MotionType.JOINT_MOVE,
				MotionDefiningNode.MotionType.LINEAR_MOVE,
				MotionDefiningNode.MotionType.PROCESS_MOVE
				)) {
			throwIncompatibleMotion(motionType, motionConfiguration);
		}
	}

	/**
	 * isCompatibleMotion signals rejection by throwing rather than by returning a value. getType
	 * supplies the name used in the error text.
	 */
	static interface MotionConfiguration {
		void isCompatibleMotion(MotionDefiningNode.MotionType motionType);

		String getType();

		Motion createMotion(WaypointNode waypointNode);

		void handleMotion(Motion motion, WaypointNode waypointNode);
	}

	/**
	 * Accepts all three move types. Applying a shared motion only switches the waypoint to shared
	 * parameters, and the motion's contents are not read.
	 */
	static class SharedConfiguration implements MotionConfiguration {

		@Override
		public void isCompatibleMotion(MotionDefiningNode.MotionType motionType) {
			isValidMotionType(motionType, getType());
		}

		@Override
		public String getType() {
			return "SHARED_MOTION";
		}

		@Override
		public Motion createMotion(WaypointNode waypointNode) {
			return new SharedMotion();
		}

		@Override
		public void handleMotion(Motion motion, WaypointNode waypointNode) {
			waypointNode.setUsingSharedParameters();
		}
	}

	/**
	 * Accepts LINEAR_MOVE and PROCESS_MOVE. Speed and acceleration are read in SI units.
	 */
	static class ToolConfiguration implements MotionConfiguration {

		@Override
		public void isCompatibleMotion(MotionDefiningNode.MotionType motionType) {
			isValidMotionType(motionType, getType());
			// JOINT_MOVE passes the general check, so it has to be rejected explicitly here.
			if (motionType == MotionDefiningNode.MotionType.JOINT_MOVE) {
				throwIncompatibleMotion(MotionDefiningNode.MotionType.JOINT_MOVE, getType());
			}
		}

		@Override
		public String getType() {
			return "TOOL_MOTION";
		}

		@Override
		public Motion createMotion(WaypointNode waypointNode) {
			return new ToolMotion(waypointNode.getSpeed().getIn(Speed.Unit.SI),
					waypointNode.getAcceleration().getIn(Acceleration.Unit.SI));
		}

		@Override
		public void handleMotion(Motion motion, WaypointNode waypointNode) {
			// A motion of another class causes a ClassCastException. Applying it selects
			// individual parameters and turns OptiMove off.
			ToolMotion toolMotion = (ToolMotion) motion;
			waypointNode.setCartesianSpeed(toolMotion.getToolSpeed());
			waypointNode.setCartesianAcceleration(toolMotion.getToolAcceleration());
			waypointNode.setUsingIndividualParameters();
			waypointNode.setUsingOptiMove(false);
		}
	}

	static class JointConfiguration implements MotionConfiguration {

		@Override
		public void isCompatibleMotion(MotionDefiningNode.MotionType motionType) {
			// Only JOINT_MOVE returns normally. For example, LINEAR_MOVE passes the general check
			// and then throws "Motion LINEAR_MOVE incompatible with JOINT_MOTION".
			if (motionType == MotionDefiningNode.MotionType.JOINT_MOVE) {
				return;
			}
			isValidMotionType(motionType, getType());
			throwIncompatibleMotion(motionType, getType());
		}

		@Override
		public String getType() {
			return "JOINT_MOTION";
		}

		@Override
		public Motion createMotion(WaypointNode waypointNode) {
			return new JointMotion(waypointNode.getSpeed().getIn(Speed.Unit.SI),
					waypointNode.getAcceleration().getIn(Acceleration.Unit.SI));
		}

		@Override
		public void handleMotion(Motion motion, WaypointNode waypointNode) {
			JointMotion jointMotion = (JointMotion) motion;
			waypointNode.setJointSpeed(jointMotion.getJointSpeed());
			waypointNode.setJointAcceleration(jointMotion.getJointAcceleration());
			waypointNode.setUsingIndividualParameters();
			waypointNode.setUsingOptiMove(false);
		}
	}

	static class TimeConfiguration implements MotionConfiguration {

		@Override
		public void isCompatibleMotion(MotionDefiningNode.MotionType motionType) {
			// PROCESS_MOVE is rejected before the general check, which leaves JOINT_MOVE and
			// LINEAR_MOVE as the accepted types.
			if (motionType == MotionDefiningNode.MotionType.PROCESS_MOVE) {
				throwIncompatibleMotion(MotionDefiningNode.MotionType.PROCESS_MOVE, getType());
			}
			isValidMotionType(motionType, getType());
		}

		@Override
		public String getType() {
			return "TIME_MOTION";
		}

		@Override
		public Motion createMotion(WaypointNode waypointNode) {
			return new TimeMotion(waypointNode.getNextMotionTime().getIn(Time.Unit.SI));
		}

		@Override
		public void handleMotion(Motion motion, WaypointNode waypointNode) {
			TimeMotion timeMotion = (TimeMotion) motion;
			// Selects next-motion-time mode and stores the time in SI units. The OptiMove flag is
			// left unchanged.
			waypointNode.setUsingNextMotionTime();
			waypointNode.setNextMotionTime(Time.from(timeMotion.getTime(), Time.Unit.SI));
		}
	}

	static class OptiMoveConfiguration implements MotionConfiguration {

		@Override
		public void isCompatibleMotion(MotionDefiningNode.MotionType motionType) {
			// Compatibility matches TimeConfiguration: JOINT_MOVE and LINEAR_MOVE only.
			if (motionType == MotionDefiningNode.MotionType.PROCESS_MOVE) {
				throwIncompatibleMotion(MotionDefiningNode.MotionType.PROCESS_MOVE, getType());
			}
			isValidMotionType(motionType, getType());
		}

		@Override
		public String getType() {
			return "OPTI_MOVE_MOTION";
		}

		@Override
		public Motion createMotion(WaypointNode waypointNode)
		{
			return new OptiMoveMotion(waypointNode.getOptiMoveSpeed(), waypointNode.getOptiMoveAcceleration());
		}

		@Override
		public void handleMotion(Motion motion, WaypointNode waypointNode) {
			OptiMoveMotion optiMoveMotion = (OptiMoveMotion) motion;
			// Stores speed and acceleration as percentages, selects individual parameters and
			// turns OptiMove on.
			waypointNode.setOptiMoveSpeed(optiMoveMotion.getSpeedPercentage());
			waypointNode.setOptiMoveAcceleration(optiMoveMotion.getAccelerationPercentage());
			waypointNode.setUsingIndividualParameters();
			waypointNode.setUsingOptiMove(true);
		}
	}
}
