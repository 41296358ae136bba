package com.ur.view.variables;

import com.google.inject.Inject;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.view.program.ProgramControl;

/**
 * Statistic implementation that will drop some of the messages if there are a huge amount of variables.
 */
public class VariableUpdateStatisticsImpl implements VariableUpdateStatistics {

    private ProgramControl programControl;

    private static final int THROTTLING_STEP = 100;

    private int parseCount;
    private int dropFactor;

    @Inject
    public VariableUpdateStatisticsImpl(ProgramControl programControl) {
        this.programControl = programControl;
    }

    /**
     * Parse counters at which messages are dropped. The first dropFactor entries are used, where
     * dropFactor is the variable count divided by THROTTLING_STEP, capped at the length of this array.
     */
    private static final int[] DROP_MESSAGE_AT_COUNTER = {10,5,2,7,3,8,4,9,6};

    @Override
    public void resetStatistics(int varCount) {
        dropFactor = Math.min(varCount / THROTTLING_STEP, DROP_MESSAGE_AT_COUNTER.length);
        parseCount = 0;
    }

    @Override
    public boolean canParse(int startIndex) {
        // There can be quite a large number of variables that needs to be updated on each get variables. When
        // a program is not running, we do not throttle the number of uis. Otherwise there might be next to no variables
        // shown in the ui.
        if (dropFactor == 0 || ProgramState.STOPPED.equals(programControl.getProgramState())) {
            return true;
        }
        if (startIndex == 0) {
            parseCount++;
            if (parseCount > DROP_MESSAGE_AT_COUNTER.length + 1) {
                parseCount = 1;
            }
        }
        boolean result = true;
        for (int i = 0; i < dropFactor; i++) {
            result &= DROP_MESSAGE_AT_COUNTER[i] != parseCount;
        }
        return result;
    }
}
