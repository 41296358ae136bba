/*
 * The outcome of a request to play, pause, resume, step or stop the program.
 */
package com.ur.polyscope.viewfacade.program;

public enum ProgramActionResult {
    SUCCESS,
    BAD_ROBOT_STATE,
    ALREADY_PLAYING_PROGRAM,
    EXECUTION_ERROR,
    NO_WHERE_TO_STEP_FROM,
    URCAP_SAFETY_IS_UNLOCKED
}
