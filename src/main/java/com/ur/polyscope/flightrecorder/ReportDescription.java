/*
 * A report that the flight recorder writes: its id and the task that writes it.
 */
package com.ur.polyscope.flightrecorder;

import java.util.concurrent.Future;

public class ReportDescription {

    private final String reportId;
    private final Future<?> reportTask;

    public ReportDescription(String reportId, Future<?> reportTask) {
        this.reportId = reportId;
        this.reportTask = reportTask;
    }

    public String getReportId() {
        return reportId;
    }

    public Future<?> getReportTask() {
        return reportTask;
    }
}
