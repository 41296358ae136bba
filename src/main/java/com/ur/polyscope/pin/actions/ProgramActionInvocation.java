/*
 * The program actions that an input pin can start.
 */
package com.ur.polyscope.pin.actions;

public interface ProgramActionInvocation {

    void slowlyMoveToStartAndPlayOrResume();

    void stopProgram();

    void pauseProgram();
}
