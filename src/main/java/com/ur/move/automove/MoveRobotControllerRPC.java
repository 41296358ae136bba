/*
 * Moves the robot with a joint move, sent to the controller as a small program.
 */
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerInterface;

import javax.inject.Inject;

public class MoveRobotControllerRPC {

    private final ControllerInterface controllerInterface;

    @Inject
    MoveRobotControllerRPC(ControllerInterface controllerInterface) {
        this.controllerInterface = controllerInterface;
    }

    public boolean sendMoveJProgram(JointPositionVector target) {
        return controllerInterface.runScript("def automove():\n  movej(" + target + ", a=1.4, v=1.05)\nend\n");
    }

    /** Stops a joint move under way. */
    public boolean stop() {
        return controllerInterface.runScript("stop program\n");
    }
}
