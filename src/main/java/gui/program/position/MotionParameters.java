/*
 * Read-only view of a waypoint's motion settings. It exposes which mode is active (shared,
 * next-motion time or OptiMove), speed and acceleration in several forms, generated parameter
 * text, and the matching configuration.
 */
package gui.program.position;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.Speed;

public interface MotionParameters {
	boolean isSharedParameters();

	boolean isNextMotionTime();

	boolean isOptiMove();

	Percentage getSpeedPercentage();

	Percentage getAccelerationPercentage();

	Speed getSpeed();

	double getJointSpeed();

	double getCartesianSpeed();

	Acceleration getAcceleration();

	double getJointAcceleration();

	double getCartesianAcceleration();

	String generateParameters();

	MotionConfigurationFactory.MotionConfiguration getMotionConfiguration();
}
