/*
 * Attaches flight recorder reports to robot messages. Until setFlightRecorder is called, the
 * service holds a reporter that only logs that reporting was skipped. After that call, a
 * FlightRecorderIncidentReporter asks the recorder for an incident report and marks the message at
 * once with an incomplete attachment holding the report id. It then waits on the report task and
 * swaps in a FlightReportAttachment once the task is done. The two enrichReport overloads differ
 * only in whether a throwable is passed and which delay is given to the recorder.
 */
package gui.debug;

import com.ur.log.logentry.robotmessage.IncompleteAttachment;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.flightrecorder.FlightRecorder;
import com.ur.polyscope.flightrecorder.FlightRecorderConsumer;
import com.ur.polyscope.flightrecorder.FlightRecorderReporter;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.flightrecorder.ReportDescription;
import com.ur.util.Waiting;
import com.ur.util.logging.Log;
import com.ur.view.gui.threading.WorkerDeamon;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

/**
 * This class enriches a given robotMessage with appropriate information from the Flight Recorder
 */
@Singleton
public class FlightReportAttachmentService implements FlightRecorderConsumer {
    /**
     * This logging-only default is used until setFlightRecorder replaces it.
     */
    private IncidentReporter incidentReporter = new IncidentReporter();

    FlightReportAttachmentService() {}

    public void enrichReport(RobotMessage robotMessage, FlightRecorderTriggerType trigger) {
        incidentReporter.reportIncident(robotMessage, trigger);
    }

    public void enrichReport(RobotMessage robotMessage, Throwable throwable, FlightRecorderTriggerType trigger) {
        incidentReporter.reportIncident(robotMessage, throwable, trigger);
    }

    public void setFlightRecorder(FlightRecorder flightRecorder, FlightRecorderReporter flightRecorderReporter) {
        // Each call builds a fresh reporter. Later enrichReport calls use the new recorder and
        // reporter.
        incidentReporter =
                new FlightRecorderIncidentReporter(flightRecorder, flightRecorderReporter);
    }

    private class IncidentReporter {
        public void reportIncident(RobotMessage robotMessage, FlightRecorderTriggerType trigger) {
            Log.info("Skipping incident reporting - no flight recorder attached");
        }

        public void reportIncident(RobotMessage robotMessage, Throwable throwable,
                FlightRecorderTriggerType trigger) {
            // A throwable without a message is logged with the text "null".
            Log.info("Skipping incident reporting - no flight recorder attached. Exception: " + throwable.getMessage());
        }
    }

    class FlightRecorderIncidentReporter extends IncidentReporter {
        private final FlightRecorder flightRecorder;
        /**
         * These delays are passed to the recorder with each request: 5000 ms for plain incidents,
         * and 1000 ms when a throwable is given.
         */
        private final static int REPORTING_DELAY_MS = 5000;
        private final static int REPORTING_DELAY_AFTER_EXCEPTION_MS = 1000;
        private final FlightRecorderReporter flightRecorderReporter;

        public FlightRecorderIncidentReporter(FlightRecorder flightRecorder,
                FlightRecorderReporter flightRecorderReporter) {
            this.flightRecorder = flightRecorder;
            this.flightRecorderReporter = flightRecorderReporter;
        }

        @Override
        public void reportIncident(RobotMessage robotMessage, FlightRecorderTriggerType trigger) {
            ReportDescription reportDescription = flightRecorder.reportIncident(
                    REPORTING_DELAY_MS, trigger);
            // A null description means the recorder produced no report, so the message is left
            // without any attachment.
            if (reportDescription != null) {
                enrichAndReplaceWhenCompleted(robotMessage, reportDescription);
            }
        }

        @Override
        public void reportIncident(RobotMessage robotMessage, Throwable throwable,
                FlightRecorderTriggerType trigger) {
            ReportDescription reportDescription = flightRecorder.reportIncident(
                    throwable,REPORTING_DELAY_AFTER_EXCEPTION_MS, trigger);
            if (reportDescription != null) {
                enrichAndReplaceWhenCompleted(robotMessage, reportDescription);
            }
        }

        private void enrichAndReplaceWhenCompleted(RobotMessage robotMessage,
                ReportDescription reportDescription) {
            Log.info("Generating report: " + reportDescription.getReportId());
            // The placeholder is set before the wait, so the message carries the report id while
            // the report is still being generated.
            robotMessage.setAttachment(new IncompleteAttachment(reportDescription.getReportId()));
            updateFlightReportAttachmnet(robotMessage, reportDescription);
        }

        @WorkerDeamon(name = "Update-FlightReport-Attachment")
        private void updateFlightReportAttachmnet(RobotMessage robotMessage,
                ReportDescription reportDescription) {
            // If the report task is not done within the bounds given as 120 and 2 seconds, the
            // message keeps its incomplete placeholder and only an error is logged.
            if (Waiting
                    .until(new ReportCompleted(reportDescription), 120, 2, TimeUnit.SECONDS)) {
                replaceReportWithActualFlightReportFile(robotMessage, reportDescription);
            } else {
                Log.error("Flight reporter triggered. But, never completed: "
                        + robotMessage.safetyMode
                        + ((reportDescription != null) ? reportDescription.getReportId() : ""));
            }
        }

        private void replaceReportWithActualFlightReportFile(RobotMessage robotMessage,
                ReportDescription reportDescription) {
            // The finished report replaces the placeholder, so readers of the message now get a
            // stream from the reporter instead of just an id.
            robotMessage.setAttachment(new FlightReportAttachment(reportDescription,
                    flightRecorderReporter));
        }

    }

    /**
     * This is the polling condition for the wait. It turns true once the report task's isDone
     * returns true.
     */
    private static class ReportCompleted implements Waiting.ItHappens {
        private final ReportDescription reportDescription;

        public ReportCompleted(ReportDescription reportDescription) {
            this.reportDescription = reportDescription;
        }

        @Override
        public boolean itHappened() {
            return reportDescription.getReportTask().isDone();
        }
    }
}
