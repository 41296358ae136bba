/*
 * Checks that FlightRecorder writes an incident as a zip report holding only the probes whose
 * report types match the trigger, plus their file attachments. Two probes share one log file but
 * differ in trigger type, and a consumer captures the recorder handed to it at construction.
 * reportIncident returns a description whose task is awaited before the report is read back by id.
 * Every zip entry is then collected into a map from entry name to text for the assertions.
 */
package com.ur.polyscope.flightrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.flightrecorder.attachment.AttachmentCollector;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachmentFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlightRecorderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a probe that writes one line, its name followed by state, is applicable only to the
     * given trigger, and attaches the last 4 bytes of attachedFile plus a missing file beside it.
     */
    private static FlightRecorderProbe probe(final String name, final FlightRecorderTriggerType trigger, final File attachedFile) {
        return new FlightRecorderProbe() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void write(PrintStream out) {
                out.println(name + " state");
            }

            @Override
            public List<FlightRecorderAttachment> getFileAttachments() {
                AttachmentCollector collector = new AttachmentCollector(new FlightRecorderAttachmentFactory());
                // With the log holding 0123456789, the limit of 4 is expected to keep 6789.
                collector.collect(attachedFile, 4, "text/plain");
                // This file does not exist; the test expects it to add no zip entry.
                collector.collect(new File(attachedFile.getParentFile(), "missing.txt"), "text/plain");
                return collector.asList();
            }

            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }

            @Override
            public Set<FlightRecorderTriggerType> getApplicableReportTypes() {
                return EnumSet.of(trigger);
            }
        };
    }

    @Test
    public void anIncidentIsWrittenAsAReportOfTheApplicableProbes() throws Exception {
        File log = folder.newFile("log.txt");
        Files.write(log.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        // A one-element array lets the lambda store the recorder, since captured locals must be
        // effectively final.
        final FlightRecorder[] handedOver = new FlightRecorder[1];
        FlightRecorderConsumer consumer = (flightRecorder, reporter) -> handedOver[0] = flightRecorder;
        Set<FlightRecorderProbe> probes = new HashSet<FlightRecorderProbe>(Arrays.asList(
                probe("Program", FlightRecorderTriggerType.SOFTWARE_FAILURE, log),
                probe("Controller", FlightRecorderTriggerType.CONTROLLER_REPORTED_ERROR, log)));
        FlightRecorder recorder = new FlightRecorder(probes, Collections.singleton(consumer), folder.newFolder("reports"));
        // The recorder passes itself to each consumer during construction, before any report
        // exists.
        assertSame(recorder, handedOver[0]);

        // Only the Program probe applies to SOFTWARE_FAILURE, so the Controller probe's text stays
        // out of the report; the task is awaited for at most ten seconds before the report is
        // read.
        ReportDescription report = recorder.reportIncident(new IllegalStateException("boom"), 0,
                FlightRecorderTriggerType.SOFTWARE_FAILURE);
        report.getReportTask().get(10, TimeUnit.SECONDS);

        Map<String, String> entries = new HashMap<String, String>();
        try (ZipInputStream zip = new ZipInputStream(recorder.getReport(report.getReportId()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.put(entry.getName(), read(zip));
            }
        }
        String text = entries.get("report.txt");
        assertTrue(text, text.contains("boom") && text.contains("SOFTWARE_FAILURE") && text.contains("Program state"));
        assertFalse(text, text.contains("Controller state"));
        // Attachments land in a folder named after their probe; report.txt and this entry make
        // exactly 2 entries.
        assertEquals("6789", entries.get("Program/log.txt"));
        assertEquals(2, entries.size());
        // An unknown id yields null rather than an exception.
        assertNull(recorder.getReport("no_such_report"));
    }

    /**
     * Reads the current zip entry to its end, where read returns -1 and ends the loop; the bytes
     * are decoded as UTF-8, the charset the log was written in.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
