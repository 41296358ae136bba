/*
 * Writes error reports. When an incident is reported, it waits a moment so that the state around
 * it is recorded, then writes a zip file named after the report id in the "flightreports" folder of
 * the settings folder: report.txt with the trigger, the time, the exception and each applicable
 * probe's text, and the probes' attachments. It starts the probes and hands itself to the consumers
 * when it is created.
 */
package com.ur.polyscope.flightrecorder;

import com.ur.disk.Directories;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single scheduled worker thread writes the reports one after another in the order they fall
 * due; being a daemon, it does not keep the program running, so a report still waiting at exit is
 * not written.
 */
@Singleton
public class FlightRecorder implements FlightRecorderReporter {

    private final Set<FlightRecorderProbe> probes;
    private final File reportDirectory;
    /**
     * Counts reports since start; its value ends each report id, so two reports in the same second
     * still differ, one ending in _1 and the next in _2.
     */
    private final AtomicInteger reportCount = new AtomicInteger();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FlightRecorder");
        thread.setDaemon(true);
        return thread;
    });

    @Inject
    public FlightRecorder(Set<FlightRecorderProbe> probes, Set<FlightRecorderConsumer> consumers) {
        this(probes, consumers, new File(Directories.urcontrol(), "flightreports"));
    }

    /**
     * Every probe is started before any consumer gets the recorder, so probes are already running
     * by the time a consumer can report an incident.
     */
    FlightRecorder(Set<FlightRecorderProbe> probes, Set<FlightRecorderConsumer> consumers, File reportDirectory) {
        this.probes = probes;
        this.reportDirectory = reportDirectory;
        for (FlightRecorderProbe each : probes) {
            each.start();
        }
        for (FlightRecorderConsumer each : consumers) {
            each.setFlightRecorder(this, this);
        }
    }

    /**
     * Reports with no exception, so report.txt gets no stack trace.
     */
    public ReportDescription reportIncident(int delayMs, FlightRecorderTriggerType trigger) {
        return reportIncident(null, delayMs, trigger);
    }

    public ReportDescription reportIncident(final Throwable throwable, int delayMs, final FlightRecorderTriggerType trigger) {
        // The time is taken when the incident is reported, not when the report is written delayMs
        // later, so both the id and the Time line name the moment of the incident.
        final Date time = new Date();
        final String reportId = "report_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(time) + "_" + reportCount.incrementAndGet();
        // The task is a Callable returning null so that writeReport may throw IOException; the
        // Future goes back in the ReportDescription, and its get rethrows a write failure wrapped
        // in an ExecutionException.
        return new ReportDescription(reportId, executor.schedule(() -> {
            writeReport(reportId, time, throwable, trigger);
            return null;
        }, delayMs, TimeUnit.MILLISECONDS));
    }

    @Override
    public InputStream getReport(String reportId) {
        // Null when no zip of that id exists, which includes a report whose delayed write has not
        // yet started; the caller must close the stream it gets.
        try {
            return new FileInputStream(reportFile(reportId));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private File reportFile(String reportId) {
        return new File(reportDirectory, reportId + ".zip");
    }

    private void writeReport(String reportId, Date time, Throwable throwable, FlightRecorderTriggerType trigger) throws IOException {
        // Creates the folder for the first report; if that fails, opening the FileOutputStream
        // fails and the error is logged and rethrown below.
        reportDirectory.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(reportFile(reportId)))) {
            zip.putNextEntry(new ZipEntry("report.txt"));
            // Not closed and not auto-flushing: closing it would close the zip stream itself, so
            // it is flushed by hand before closeEntry, otherwise buffered text would miss the
            // report.txt entry.
            PrintStream out = new PrintStream(zip, false, StandardCharsets.UTF_8.name());
            out.println("Report: " + reportId);
            out.println("Trigger: " + trigger);
            out.println("Time: " + time);
            if (throwable != null) {
                throwable.printStackTrace(out);
            }
            // Probes are walked twice, text first and attachments after, because report.txt must
            // be closed before another entry starts; the same trigger check in both loops keeps
            // text and attachments from the same probes.
            for (FlightRecorderProbe each : probes) {
                if (each.getApplicableReportTypes().contains(trigger)) {
                    out.println();
                    out.println("== " + each.getName());
                    each.write(out);
                }
            }
            out.flush();
            zip.closeEntry();
            for (FlightRecorderProbe each : probes) {
                if (each.getApplicableReportTypes().contains(trigger)) {
                    writeAttachments(zip, each);
                }
            }
        } catch (IOException | RuntimeException e) {
            // Logged and then rethrown, so that the Future in the ReportDescription fails as well.
            Log.error("Could not write report " + reportId, e);
            throw e;
        }
    }

    private static void writeAttachments(ZipOutputStream zip, FlightRecorderProbe probe) throws IOException {
        for (FlightRecorderAttachment each : probe.getFileAttachments()) {
            // Each attachment goes under a folder named after its probe, such as "Probe/name"; two
            // attachments of the same name in one probe make putNextEntry throw a ZipException,
            // ending the report.
            zip.putNextEntry(new ZipEntry(probe.getName() + "/" + each.getName()));
            each.write(zip);
            zip.closeEntry();
        }
    }
}
