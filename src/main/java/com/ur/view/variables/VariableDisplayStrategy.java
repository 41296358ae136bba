package com.ur.view.variables;

import java.util.List;
import java.util.Map;

public interface VariableDisplayStrategy {

    /**
     * Returns the filtered list of variables. It removes:
     * 1) hidden variables (regardless of {@code showWaypoints}
     * 2) timer (always)
     * 3) waypoint variables if {@code showWaypoints} is {@code false}
     * @param variables Variables to be filtered
     * @param showWaypoints
     * @return The filtered variables.
     */
    Map<String, String> filterVariables(Map<String, String> variables, boolean showWaypoints);

    /**
     * Return the list of waypoint names. Note: this list will not be cleared/regenerated
     * until the next time the program is played (starts playing from a stopped state).
     * @return the list of waypoint names or an empty list if nothing else.
     */
    List<String> getWaypointNames();

}
