/*
 * Lets a robot message consumer receive the RobotState that it should update.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage;

import com.ur.monitor.RobotState;

public interface EditRobotState {
    void initialize(RobotState robotStateToEditHere);
}
