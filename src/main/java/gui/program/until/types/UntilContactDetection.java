/*
 * Models the tool-contact until condition and generates its script from a retraction distance, a
 * deceleration (shared with the motion, or custom) and an optional force threshold. The generated
 * block calls tool_contact, and on contact it stops the robot, retracts against the travel
 * direction and runs the until actions. setParent must be called before generating script or
 * calling isUndefined, since both read the parent; setParent also rebinds a shared deceleration to
 * that parent.
 */
package gui.program.until.types;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.util.Optional;

import gui.program.MotionDefiningNode;
import gui.program.until.UntilNode;
import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.deceleration.UntilDecelerationCustom;
import gui.program.until.deceleration.UntilDecelerationShared;

import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

public class UntilContactDetection implements UntilTypeNode {

	/**
	 * Checked by identity: the retract methods skip output only for this exact instance, not for
	 * other objects that hold an infinite length.
	 */
	public static final RetractOnContact NO_RETRACTION = new RetractOnContact(Length.INFINITE);
	/**
	 * A zero distance retracts to the contact pose itself, with no extra offset.
	 */
	public static final RetractOnContact DEFAULT_RETRACTION = new RetractOnContact(Length.ZERO);
	public static final String RECOMMENDED_MAX_SPEED_UNIT = UnitsValueConverterFactory.getSpeedConverter().getUnit();
	protected static final double MAX_SPEED = 0.1;
	/**
	 * 0.1 in SI units, passed through the display speed converter and parsed back, so it matches
	 * RECOMMENDED_MAX_SPEED_UNIT.
	 */
	public static final double RECOMMENDED_MAX_SPEED = getSpeedValueForDisplay(MAX_SPEED);

	private final RetractOnContact retractToAvoidClamping;
	private final ForceThreshold forceThreshold;
	private UntilNode untilNode;
	private UntilDeceleration deceleration;

	/**
	 * A null acceleration becomes the default linear deceleration; the angular part always takes
	 * the default.
	 */
	public UntilContactDetection(RetractOnContact retractToAvoidClamping, Acceleration decelerationAcceleration) {
		this(retractToAvoidClamping,
				new UntilDecelerationCustom(
						ObjectUtils.defaultIfNull(decelerationAcceleration, UntilDeceleration.DEFAULT_SPEED_DECELERATION)), null);
	}

	public UntilContactDetection(RetractOnContact retractToAvoidClamping,
			AngularAcceleration decelerationAngularAcceleration) {
		this(retractToAvoidClamping,
				new UntilDecelerationCustom(ObjectUtils.defaultIfNull(decelerationAngularAcceleration, UntilDeceleration.DEFAULT_ANGLE_DECELERATION)),
						null);
	}

	public UntilContactDetection(RetractOnContact retractOnContact, UntilDeceleration deceleration) {
		this(retractOnContact, deceleration, null);
	}

	public UntilContactDetection(RetractOnContact retractOnContact, UntilDeceleration deceleration,
			ForceThreshold forceThreshold) {
		// Null inputs fall back: retraction to zero distance and deceleration to a shared one.
		// untilNode is still null at this point, so that shared deceleration yields the default
		// values until setParent rebinds it. A null force threshold selects the plain tool_contact
		// call.
		this.retractToAvoidClamping = ObjectUtils.defaultIfNull(retractOnContact, DEFAULT_RETRACTION);
		this.deceleration = ObjectUtils.defaultIfNull(deceleration, new UntilDecelerationShared(untilNode));
		this.forceThreshold = forceThreshold;
	}

	public RetractOnContact retractOnContact() {
		return retractToAvoidClamping;
	}

	public UntilDeceleration getUntilDeceleration() {
		return deceleration;
	}

	public ForceThreshold getForceThreshold() {
		return forceThreshold;
	}

	private static double getSpeedValueForDisplay(double value) {
		return Double.parseDouble(
				UnitsValueConverterFactory.getSpeedConverter().fromModel(Speed.from(value, Speed.Unit.SI)));
	}

	@Override
	public String generateScriptCode(Optional<MoveThreadScriptParams> moveThreadScriptParams) {
		ScriptWriter writer = new ScriptWriter();
		writer.localVariable("targetTcpDirection", "get_target_tcp_speed()");
		writer.localVariable("stepsToRetract", getToolContactFunction());
		// The tool_contact result is used as a step count. A value above zero means contact was
		// found, and the same count sets how far back in joint history the retraction starts.
		writer.ifCondition("stepsToRetract > 0");

		// When a move thread handle is given, that thread is killed before the stop and retraction
		// lines are written.
		if (moveThreadScriptParams.isPresent()) {
			writer.killThread(moveThreadScriptParams.get().threadHandle);
		}

		// Both branches write the same stop call, which chooses stopl or stopj by itself. The
		// branch only decides whether retraction uses movel with the linear value or movej with
		// the angular value.
		if (untilNode.isCartesianMovement()) {
			deceleration.generateStopScript(writer, untilNode);
			retractOnContact().generateScriptWithMoveL(deceleration.getCartesianDeceleration(), writer);
		} else {
			deceleration.generateStopScript(writer, untilNode);
			retractOnContact().generateScriptWithMoveJ(deceleration.getAngularDeceleration(), writer);
		}
		// Until actions are written inside the contact if-block, so they run only after a contact.
		untilNode.generateUntilActionsScript(writer);

		writer.end();
		return writer.generateScript();
	}

	private String getToolContactFunction() {
		if (this.forceThreshold != null) {
			return this.forceThreshold.getToolContactFunction();
		} else {
			return "tool_contact(direction=targetTcpDirection)";
		}
	}

	@Override
	public UntilTypeNode clone() {
		// The copy shares the same retraction, deceleration and threshold objects but has no
		// parent, so setParent must be called on it. Until then, a shared deceleration stays tied
		// to the old parent.
		return new UntilContactDetection(retractToAvoidClamping, deceleration, forceThreshold);
	}

	@Override
	public boolean isUndefined() {
		// Custom decelerations are always defined; a shared one is undefined while the enclosing
		// motion uses OptiMove.
		if (deceleration.getType() == UntilDeceleration.Type.SHARED) {
			return isUsingOptiMove();
		}
		return false;
	}

	private boolean isUsingOptiMove() {
		final MotionDefiningNode motionNode = getParent().getNodeOfType(MotionDefiningNode.class);
		if (motionNode == null) {
			return false;
		}
		return motionNode.isUsingOptiMove();
	}

	@Override
	public UntilNode getParent() {
		return untilNode;
	}

	@Override
	public void setParent(com.ur.polyscope.program.nodes.until.UntilNode untilNode) {
			this.untilNode = (UntilNode) untilNode;
			// A custom deceleration holds its own values and is kept; only a shared one is rebuilt
			// to read from the new parent.
			if (deceleration instanceof UntilDecelerationShared) {
				this.deceleration = new UntilDecelerationShared((UntilNode) untilNode);
			}
	}

	@Override
	public Type getType() {
		return Type.TOOL_CONTACT_DETECTION;
	}

	@Override
	public String toString() {
		return "{UntilNode: {type: \"ToolContactDetectin\", deceleration: " + deceleration.toString() + ", "
				+ retractOnContact() + ", " + getForceThreshold() + "}}";
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof UntilContactDetection) {
			final UntilContactDetection other = (UntilContactDetection) obj;
			// The parent is not compared, so conditions under different until nodes with the same
			// settings are equal.
			return (EqualsUtil.equals(retractToAvoidClamping, other.retractToAvoidClamping)
					&& EqualsUtil.equals(deceleration, other.deceleration)
					&& EqualsUtil.equals(forceThreshold, other.forceThreshold));
		} else {
			return false;
		}
	}

	@Override
	public void setDeceleration(double deceleration) {
	}

	public double getDeceleration() {
		throw new RuntimeException("We shouldn't use this method");
	}

	public static class RetractOnContact {
		private final Length distanceInLength;

		public RetractOnContact(Length distanceInLength) {
			this.distanceInLength = distanceInLength;
		}

		public Length distance() {
			return distanceInLength;
		}

		public void generateScriptWithMoveJ(AngularAcceleration angle, ScriptWriter writer) {
			if (this == NO_RETRACTION)
				return;

			writeBodyOfScript(writer);

			// Fixed retract speed of 0.1, with the angular deceleration in SI units as the
			// acceleration.
			writer.appendLine("movej(retractTo, a=" + angle.getIn(AngularAcceleration.Unit.SI) + ", v=0.1)");
		}

		public void generateScriptWithMoveL(Acceleration decelerationAcceleration, ScriptWriter writer) {
			if (this == NO_RETRACTION)
				return;
			writeBodyOfScript(writer);

			// Linear retract with the linear deceleration as the acceleration and the same fixed
			// speed of 0.1.
			writer.movel("retractTo", "" + decelerationAcceleration.getIn(Acceleration.Unit.SI), "0.1");
		}

		private void writeBodyOfScript(ScriptWriter writer) {

			// Moves the contact pose back along the TCP direction by the retraction distance
			writer.localVariable("backTrackMovement", "get_actual_joint_positions_history(stepsToRetract)");
			writer.localVariable("contactPose", "get_forward_kin(backTrackMovement)");
			// Only the translational part of the TCP speed vector gives the retract direction.
			writer.localVariable("posDir", "[targetTcpDirection[0],targetTcpDirection[1],targetTcpDirection[2]]");
			writer.localVariable("retractTo", "contactPose");
			// Near-zero speed has no usable direction, so retractTo stays at the contact pose.
			// Example: a distance of 0.005 and a direction of (2,0,0) normalize to (1,0,0), giving
			// p[0.005, 0, 0, 0, 0, 0], which is subtracted from the contact pose.
			writer.ifCondition("norm(posDir) > 1e-6");
			writer.localVariable("normalizedPosDir", "normalize(posDir)");
			writer.localVariable("additionalRetraction",
					"p[normalizedPosDir[0] * " + distanceInLength.getIn(Length.Unit.SI) + ", "
							+ "normalizedPosDir[1] * " + distanceInLength.getIn(Length.Unit.SI) + ", "
							+ "normalizedPosDir[2] * " + distanceInLength.getIn(Length.Unit.SI) + ", "
							+ "0, 0, 0]");
			writer.assign("retractTo", "pose_sub(contactPose, additionalRetraction)");
			writer.end();
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			final RetractOnContact other = (RetractOnContact) obj;
			return EqualsUtil.equals(distanceInLength, other.distanceInLength);
		}

		@Override
		public String toString() {
			return "retraction: " + (NO_RETRACTION == this ? "\"no retraction\"" : distanceInLength);
		}
	}

	public static class ForceThreshold {

		private final Force force;

		public ForceThreshold(Force force) {
			this.force = force;
		}

		public Force getForce() {
			return force;
		}

		/**
		 * Locale.US forces a decimal point whatever the default locale, and %f prints six
		 * decimals, so 25 N becomes force_threshold=25.000000.
		 */
		public String getToolContactFunction() {
			return String.format(Locale.US, "tool_contact(direction=%s, force_threshold=%f)",
					"targetTcpDirection", force.getIn(Force.Unit.SI));
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			ForceThreshold other = (ForceThreshold) obj;
			return EqualsUtil.equals(force, other.force);
		}

		@Override
		public String toString() {
			return "force threshold: " + force;
		}
	}
}
