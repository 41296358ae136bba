/*
 * Implements the program actions of ProgramActionInvocation by passing each call straight to the
 * matching static DashBoard method for starting or resuming, stopping and pausing the program.
 */
package com.ur.view.io;

import com.ur.polyscope.pin.actions.ProgramActionInvocation;

import gui.polyscope.DashBoard;

public class InputPinProgramActions implements ProgramActionInvocation {

    public void slowlyMoveToStartAndPlayOrResume() {
        DashBoard.slowlyMoveToStartAndPlayOrResume();
    }

    public void stopProgram() {
        DashBoard.stopProgram();
    }

    public void pauseProgram() {
        DashBoard.pauseProgram();
    }
}
