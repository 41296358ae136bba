/*
 * Mirrors breakpoints for one named script into the controller by sending text commands through
 * ControllerInterface.runScript. startSync must come first: it marks synchronization active,
 * remembers the script name and adds every listed breakpoint. While active, syncUpdate adds or
 * removes single breakpoints against that same name, and stopSync sends one clear command. The
 * active flag is the shared state, held in an AtomicBoolean so each start or stop transition is
 * taken by exactly one caller.
 */
package com.ur.view.program.linenumbers;

import com.ur.polyscope.controllerinterface.ControllerInterface;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BreakpointSynchronizationServiceImpl implements BreakpointSynchronizationService {

    private final ControllerInterface controllerInterface;
    private AtomicBoolean synchronizationActive = new AtomicBoolean(false);
    /**
     * Set only by startSync and left in place after stopSync; syncUpdate uses whatever name the
     * latest start stored.
     */
    private String programName;

    @Inject
    BreakpointSynchronizationServiceImpl(final ControllerInterface controllerInterface) {
        this.controllerInterface = controllerInterface;
    }

    @Override
    public void startSync(final String scriptName, final List<Integer> breakpointList) {
        // getAndSet returns the previous value, so a second startSync without an intervening
        // stopSync throws instead of adding the breakpoints again.
        boolean wasActive = synchronizationActive.getAndSet(true);
        if (!wasActive) {
            programName = scriptName;
            for (Integer breakpointLabel : breakpointList) {
                controllerInterface.runScript(String.format("breakpoint add %d \"%s\"", breakpointLabel, programName));
            }
        } else {
            throw new IllegalStateException("synchronization already active");
        }
    }

    @Override
    public void stopSync() {
        // Calling stopSync while inactive sends nothing, and a repeated call clears only once.
        boolean wasActive = synchronizationActive.getAndSet(false);
        if (wasActive) {
            controllerInterface.runScript("breakpoint clear");
        }
    }

    @Override
    public void syncUpdate(final int breakpointLabel, final boolean isSet) {
        // Updates arriving while synchronization is off are silently dropped rather than queued.
        if (synchronizationActive.get()) {
            if (isSet) {
                controllerInterface.runScript(String.format("breakpoint add %d \"%s\"", breakpointLabel, programName));
            } else {
                controllerInterface.runScript(String.format("breakpoint remove %d \"%s\"", breakpointLabel, programName));
            }
        }
    }

    @Override
    public boolean isSyncActive() {
        return synchronizationActive.get();
    }
}
