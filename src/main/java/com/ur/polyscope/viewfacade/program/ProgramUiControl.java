/*
 * Plays, steps and stops the program the way the run screen's buttons do.
 */
package com.ur.polyscope.viewfacade.program;

public interface ProgramUiControl {

    void playProgram();

    void stepProgram();

    void stopProgram();
}
