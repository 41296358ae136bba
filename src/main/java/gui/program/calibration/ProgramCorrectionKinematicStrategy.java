/*
 * Contract for preparing a program's waypoints for correction against a given kinematics
 * calibration, returning a boolean.
 */
package gui.program.calibration;

import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import gui.program.ProgramRootNode;

public interface ProgramCorrectionKinematicStrategy
{
   boolean prepareProgramKinematicsCalibrationForCorrection(ProgramRootNode program, KinematicsCalibration originalKinematics);
}
