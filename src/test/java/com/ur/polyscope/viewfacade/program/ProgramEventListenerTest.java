/*
 * Checks that the notification strategy for each ProgramEventType calls the matching handler of a
 * listener built on ProgramEventListener.Template. The anonymous template overrides five handlers
 * so that each records its name. Six strategies are then fired in array order, and the joined log
 * shows which handler each one reached. PRE_PROGRAM_SAVE is fired but its handler is not
 * overridden, so it must leave no entry, which also shows that its strategy calls none of the five
 * recorders.
 */
package com.ur.polyscope.viewfacade.program;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.program.ProgramRootNode;
import com.ur.util.event.NotificationStrategy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProgramEventListenerTest {

    @Test
    public void eachProgramEventReachesItsOwnMethodOfATemplate() {
        final List<String> calls = new ArrayList<String>();
        ProgramEventListener listener = new ProgramEventListener.Template() {
            @Override
            public void onPreNewProgram() {
                calls.add("preNewProgram");
            }

            @Override
            public void onPostNewProgram() {
                calls.add("postNewProgram");
            }

            @Override
            public void onPostPostNewProgram(ProgramRootNode programRootNode) {
                calls.add("postPostNewProgram");
            }

            @Override
            public void onPostProgramSave() {
                calls.add("postProgramSave");
            }

            @Override
            public void onPostNewInstallation() {
                calls.add("postNewInstallation");
            }
        };
        // The order of this raw array is the order expected in the log. POST_POST_NEW_PROGRAM uses
        // the overload with a second argument; its handler takes a ProgramRootNode and ignores it
        // here, so null is enough.
        for (NotificationStrategy<ProgramEventListener> each : new NotificationStrategy[]{
                ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_PROGRAM),
                ProgramEventType.notificationStrategy(ProgramEventType.POST_NEW_PROGRAM),
                ProgramEventType.notificationStrategy(ProgramEventType.POST_POST_NEW_PROGRAM, null),
                ProgramEventType.notificationStrategy(ProgramEventType.PRE_PROGRAM_SAVE),
                ProgramEventType.notificationStrategy(ProgramEventType.POST_PROGRAM_SAVE),
                ProgramEventType.notificationStrategy(ProgramEventType.POST_NEW_INSTALLATION)}) {
            each.notify(listener);
        }
        // Comparing the list's toString checks the content and the order in one assertion; there
        // is no entry between postNewProgram and postProgramSave for PRE_PROGRAM_SAVE.
        assertEquals("[preNewProgram, postNewProgram, postPostNewProgram, postProgramSave, postNewInstallation]",
                calls.toString());
    }
}
