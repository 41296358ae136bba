/*
 * Holds fixed decelerations chosen for an until condition, one linear and one angular.
 * Constructors given only one value fill the other from the interface defaults. generateStopScript
 * picks between the two values according to the parent's movement type.
 */
package gui.program.until.deceleration;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;

import gui.program.until.UntilNode;

public class UntilDecelerationCustom implements UntilDeceleration {

	public final Acceleration cartesianDeceleration;
	public final AngularAcceleration angularDeceleration;

	public UntilDecelerationCustom(Acceleration cartesianDeceleration) {
		this.cartesianDeceleration = cartesianDeceleration;
		this.angularDeceleration = DEFAULT_ANGLE_DECELERATION;
	}

	public UntilDecelerationCustom(AngularAcceleration angularDeceleration) {
		this.angularDeceleration = angularDeceleration;
		this.cartesianDeceleration = DEFAULT_SPEED_DECELERATION;
	}

	public UntilDecelerationCustom(Acceleration cartesianDeceleration, AngularAcceleration angularDeceleration) {
		this.cartesianDeceleration = cartesianDeceleration;
		this.angularDeceleration = angularDeceleration;
	}

	@Override
	public Type getType() {
		return Type.CUSTOM;
	}

	@Override
	public Acceleration getCartesianDeceleration() {
		return cartesianDeceleration;
	}

	@Override
	public AngularAcceleration getAngularDeceleration() {
		return angularDeceleration;
	}

	@Override
	public ScriptWriter generateStopScript(ScriptWriter writer, UntilNode parent) {
		// Cartesian moves emit stopl with the linear value in SI units, and all other moves emit
		// stopj with the angular value in SI units. The writer passed in is returned so calls can
		// chain.
		if (parent.isCartesianMovement())
			writer.stopl(cartesianDeceleration.getIn(Acceleration.Unit.SI));
		else
			writer.stopj(angularDeceleration.getIn(AngularAcceleration.Unit.SI));

		return writer;
	}


	@Override
	public boolean equals(Object obj) {
		// Accepts any UntilDeceleration, not just this class, and compares the values its getters
		// return. A shared deceleration whose resolved values match therefore counts as equal.
		if (obj instanceof UntilDeceleration) {
			final UntilDeceleration other = (UntilDeceleration) obj;
			return (EqualsUtil.equals(other.getCartesianDeceleration(), getCartesianDeceleration())
					&& EqualsUtil.equals(other.getAngularDeceleration(), getAngularDeceleration()));
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "{UntilDeceleration: {type: CUSTOM, cartesianDeceleration: " + cartesianDeceleration
				+ ", angularDeceleration: " + angularDeceleration + "}}";
	}
}
