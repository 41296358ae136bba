/*
 * Derives stop decelerations from the surrounding motion rather than storing them. With a parent,
 * each getter looks up the parent's enclosing MotionDefiningNode and wraps its current
 * acceleration as an SI value; without one, it returns the interface defaults. Values are resolved
 * on every call, so they follow later edits to the motion node.
 */
package gui.program.until.deceleration;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;

import gui.program.MotionDefiningNode;
import gui.program.until.UntilNode;

public class UntilDecelerationShared implements UntilDeceleration {

	/**
	 * May be null, in which case both getters return the default constants.
	 */
	private final UntilNode parent;

	public UntilDecelerationShared(UntilNode parent) {
		this.parent = parent;
	}

	@Override
	public Type getType() {
		return Type.SHARED;
	}

	@Override
	public Acceleration getCartesianDeceleration() {
		if (parent != null)
			return Acceleration.from(parent.getNodeOfType(MotionDefiningNode.class).getCartesianAcceleration(),
					Acceleration.Unit.SI);
		return DEFAULT_SPEED_DECELERATION;
	}

	@Override
	public AngularAcceleration getAngularDeceleration() {
		if (parent != null) {
			final MotionDefiningNode jointDefiningNode = parent.getNodeOfType(MotionDefiningNode.class);
			return AngularAcceleration.from(jointDefiningNode.getJointAcceleration(),
					AngularAcceleration.Unit.SI);
		}
		return DEFAULT_ANGLE_DECELERATION;
	}

	@Override
	public ScriptWriter generateStopScript(ScriptWriter writer, UntilNode parent) {
		// The movement type comes from the parent argument, while the deceleration values come
		// from the parent stored at construction.
		if (parent.isCartesianMovement())
			writer.stopl(getCartesianDeceleration().asDouble());
		else
			writer.stopj(getAngularDeceleration().asDouble());

		return writer;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality compares resolved getter values, so the result depends on the parent's
		// accelerations at the time of the call.
		if (obj instanceof UntilDeceleration) {
			return (EqualsUtil.equals(((UntilDeceleration) obj).getCartesianDeceleration(),
					getCartesianDeceleration())
					&& EqualsUtil.equals(((UntilDeceleration) obj).getAngularDeceleration(),
							getAngularDeceleration()));
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "{UntilDeceleration: {type: DEFAULT}}";
	}
}
