/*
 * The program life-cycle events told to each ProgramEventListener, and the strategies that tell them.
 */
package com.ur.polyscope.viewfacade.program;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.util.event.NotificationStrategy;

public enum ProgramEventType {
    PRE_NEW_PROGRAM,
    POST_NEW_PROGRAM,
    POST_POST_NEW_PROGRAM,
    LOAD_PROGRAM_FAILED,
    PRE_PROGRAM_SAVE,
    POST_PROGRAM_SAVE,
    PRE_NEW_INSTALLATION,
    POST_NEW_INSTALLATION,
    CLEANUP_CONTRIBUTION_VIEWS;

    /**
     * Each listener the strategy is applied to gets the captured type through the one-argument
     * handler, so a Template receiving POST_POST_NEW_PROGRAM this way calls no hook.
     */
    public static NotificationStrategy<ProgramEventListener> notificationStrategy(final ProgramEventType type) {
        return listener -> listener.handleProgramEvent(type);
    }

    /**
     * POST_POST_NEW_PROGRAM needs this form for the root node to reach onPostPostNewProgram.
     */
    public static NotificationStrategy<ProgramEventListener> notificationStrategy(final ProgramEventType type,
                                                                                  final ProgramRootNode rootNode) {
        return listener -> listener.handleProgramEvent(type, rootNode);
    }
}
