/*
 * Answers a play request whose robot is away from the program's start: the robot must be moved
 * there on the auto-move screen first.
 */
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;

public class AutoMoveAndPlay {

    public ProgramActionResult moveTo(JointPositionVector startPosition, String nodeTitle) {
        return new AutoMoveActionResult(startPosition, nodeTitle);
    }
}
