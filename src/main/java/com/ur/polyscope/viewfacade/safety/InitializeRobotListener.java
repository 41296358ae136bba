/*
 * Told when the robot is initialized for the first time (robot type, serial number chosen), so a
 * part can set its defaults.
 */
package com.ur.polyscope.viewfacade.safety;

public interface InitializeRobotListener {

    void initializeRobot(boolean euromapEnabled);
}
