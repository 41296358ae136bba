/*
 * Hands out the reports the flight recorder has written.
 */
package com.ur.polyscope.flightrecorder;

import java.io.InputStream;

public interface FlightRecorderReporter {

    /** The zipped report, or null when there is none of that id. */
    InputStream getReport(String reportId);
}
