/*
 * The outcome of a request to play, pause, resume, step or stop the program. A class rather than
 * an enum, because an outcome may carry more: a result that asks to move the robot to the start
 * position first extends it.
 */
package com.ur.polyscope.viewfacade.program;

public class ProgramActionResult {

    public static final ProgramActionResult SUCCESS = new ProgramActionResult("SUCCESS");
    public static final ProgramActionResult BAD_ROBOT_STATE = new ProgramActionResult("BAD_ROBOT_STATE");
    public static final ProgramActionResult ALREADY_PLAYING_PROGRAM = new ProgramActionResult("ALREADY_PLAYING_PROGRAM");
    public static final ProgramActionResult EXECUTION_ERROR = new ProgramActionResult("EXECUTION_ERROR");
    public static final ProgramActionResult NO_WHERE_TO_STEP_FROM = new ProgramActionResult("NO_WHERE_TO_STEP_FROM");
    public static final ProgramActionResult URCAP_SAFETY_IS_UNLOCKED = new ProgramActionResult("URCAP_SAFETY_IS_UNLOCKED");

    private final String name;

    protected ProgramActionResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
