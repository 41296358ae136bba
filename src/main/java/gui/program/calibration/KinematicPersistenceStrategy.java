/*
 * Declares one boolean query about updating kinematics information.
 */
package gui.program.calibration;

public interface KinematicPersistenceStrategy
{
   boolean updateKinematicsInfo();
}
