/*
 * Exposes a flight report as a robot message attachment. The report id serves as the attachment id
 * and, with a ".zip" suffix, as the export file name. The report stream is requested from the
 * reporter anew on each call.
 */
package gui.debug;

import com.ur.log.logentry.robotmessage.Attachment;
import com.ur.polyscope.flightrecorder.FlightRecorderReporter;
import com.ur.polyscope.flightrecorder.ReportDescription;

import java.io.File;
import java.io.InputStream;

/**
 *This attachment will load zipped up Flight Report
 */
public class FlightReportAttachment implements Attachment {
    private final ReportDescription reportDescription;
    private final FlightRecorderReporter selectedReporter;

    public FlightReportAttachment(ReportDescription reportDescription,
                                  FlightRecorderReporter selectedReporter) {
        this.reportDescription = reportDescription;
        this.selectedReporter = selectedReporter;
    }

    public boolean isAvailable() {
        return true;
    }

    @Override
    public InputStream exportFromStream() {
        return selectedReporter.getReport(reportDescription.getReportId());
    }

    @Override
    public File exportToFile() {
        // This only builds a relative path and writes nothing. For example, id "abc" gives
        // "abc.zip", resolved against the working directory.
        return new File(reportDescription.getReportId() + ".zip");
    }

    @Override
    public String getId() {
        return reportDescription.getReportId();
    }
}
