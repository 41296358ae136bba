/*
 * The joint limits and default joint speed and acceleration that the controller reports.
 */
package com.ur.polyscope.robot.configuration.joint;

public interface JointConfigurationSettings {

    double[] getJointMaxSpeed();

    double[] getJointMaxSpeedWithoutTolerances();

    double[] getJointMaxAcceleration();

    double getVJointDefault();

    double getAJointDefault();
}
