/*
 * Saves modified installation variables on a timer while a program is playing, and right away on
 * each value change when no program is playing. The inner tracker listens for program state and
 * variable-change events. It starts a daemon timer when the state becomes PLAYING, and on STOPPED
 * or PAUSED it saves once more and cancels the timer. Every save goes through requestToSave, which
 * writes the current installation only when its variables component reports a modification.
 */
package com.ur.view.variables.infrastructure;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.util.event.EventManager;
import com.ur.view.variables.core.InstallationVariable;
import com.ur.view.variables.core.InstallationVariableValueChangedListener;
import com.ur.view.variables.domain.InstallationVariables;

import gui.installation.RobotInstallationLookupService;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public final class SaveInstallationVariablesOnInterval {

    private final ProgramPlayingTracker programPlaying;
    private final Persistence persistence;
    private final RobotInstallationLookupService lookupService;

    @Inject
    public SaveInstallationVariablesOnInterval(VariablesSettings settings, EventManager eventManager, Persistence persistence, RobotInstallationLookupService lookupService) {
        this.persistence = persistence;
        this.lookupService = lookupService;
        // The tracker keeps a back reference to this object so its callbacks can call
        // requestToSave, and it is registered as a strong listener for both event types.
        programPlaying = new ProgramPlayingTracker(settings, this);
        eventManager.addStrongListener(ProgramStateListener.class, programPlaying);
        eventManager.addStrongListener(InstallationVariableValueChangedListener.class, programPlaying);
    }

    public void requestToSave(){
        com.ur.polyscope.installation.Installation installation = lookupService.getInstallation();
        // Skips the write when no installation is loaded or nothing has changed, so timer ticks
        // and events with no modification do not write.
        if(installation != null && installation.getComponent(InstallationVariables.class).isModified()){
            persistence.save(installation);
        }
    }

    static class ProgramPlayingTracker implements ProgramStateListener, InstallationVariableValueChangedListener {

        /**
         * Read once at construction, so a later settings change does not affect a running tracker.
         */
        private final long saveIntervalInMilliseconds;

        /**
         * Last state passed to programStateChanged; it is null until the first event, so isPlaying
         * is false until then.
         */
        private ProgramState currentProgramState;
        /**
         * Non-null exactly while periodic saving is active, which is what isPersisting tests.
         */
        private Timer periodicSaveTimer;
        SaveInstallationVariablesOnInterval performSave;

        public ProgramPlayingTracker(VariablesSettings settings, SaveInstallationVariablesOnInterval performSave) {
            saveIntervalInMilliseconds = settings.getInstallationVariableSaveIntervalInMilliseconds();
            this.performSave = performSave;
        }

        @Override public void programStateChanged(ProgramState oldState, ProgramState newState) {
            // Leaving PLAYING for STOPPED or PAUSED saves once more before the timer stops, so
            // changes made since the last tick are written.
            if(isPersisting() && isStoppingOrPausing(newState)){
                performSave.requestToSave();
                periodicSaveTimer.cancel();
                periodicSaveTimer = null;
            }
            // The state is stored before the start check so that isPlaying reflects newState.
            currentProgramState = newState;
            // The isPersisting check keeps repeated PLAYING events from starting a second timer.
            if(!isPersisting() && isPlaying()){

                // A daemon timer thread does not keep the JVM running on its own.
                periodicSaveTimer = new Timer("Auto-save-InstallationVariables", true);

                // The first save fires one interval after start and then every interval; with the
                // default of 10 minutes that is every 600000 ms.
                periodicSaveTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override public void run() {
                        // Each tick checks the state again, because a move to a state other than
                        // STOPPED or PAUSED leaves the timer running.
                        if(isPlaying()){
                            performSave.requestToSave();
                        }
                    }
                }, saveIntervalInMilliseconds, saveIntervalInMilliseconds);
            }
        }

        private boolean isStoppingOrPausing(ProgramState newState) {
            return EqualsUtil.equalsOneOf(newState, ProgramState.STOPPED, ProgramState.PAUSED);
        }

        private boolean isPersisting() {
            if(periodicSaveTimer != null){
                return true;
            }
            return false;
        }

        public boolean isPlaying() {
            if(currentProgramState == ProgramState.PLAYING){
                return true;
            }
            return false;
        }

        /**
         * While a program is playing, changes are left to the timer; otherwise each change is
         * saved at once.
         */
        @Override public void valueChanged(InstallationVariable variable) {
            if(!isPlaying()){
                performSave.requestToSave();
            }
        }
    }
}
