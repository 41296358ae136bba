/*
 * What made the flight recorder write a report.
 */
package com.ur.polyscope.flightrecorder;

public enum FlightRecorderTriggerType {
    SOFTWARE_FAILURE,
    CONTROLLER_REPORTED_ERROR
}
