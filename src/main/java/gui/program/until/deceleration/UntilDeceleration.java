/*
 * Defines how an until condition slows the robot once it triggers. Each implementation reports
 * SHARED or CUSTOM, supplies linear and angular deceleration values, and writes the matching stop
 * command.
 */
package gui.program.until.deceleration;

import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.AngularAcceleration;

import gui.program.until.UntilNode;

public interface UntilDeceleration {

	public enum Type {
		SHARED, CUSTOM
	};

	/**
	 * Fallback values used when there is no parent or explicit value: 3.0 in SI units linear and
	 * 2000 degrees angular.
	 */
	public static final Acceleration DEFAULT_SPEED_DECELERATION = Acceleration.from(3.0, Acceleration.Unit.SI);
	public static final AngularAcceleration DEFAULT_ANGLE_DECELERATION = AngularAcceleration.from(2000.0, AngularAcceleration.Unit.DEGREES);

	Type getType();

	Acceleration getCartesianDeceleration();

	AngularAcceleration getAngularDeceleration();

	ScriptWriter generateStopScript(ScriptWriter writer, UntilNode untilNode);
}
