package com.ur.view.variables;

/**
 * Statistics for the Variable update messages in order to throttle the reporting if there are
 * a large number of variables.
 */
public interface VariableUpdateStatistics {

    /**
     * Reset the internal statistics giving the upcoming number of variables.
     * @param varCount
     */
    void resetStatistics(int varCount);

    /**
     * Should the message at startIndex be parsed? Or is it dropped.
     * @param startIndex
     * @return Returns true if the message should be parsed.
     */
    boolean canParse(int startIndex);
}
