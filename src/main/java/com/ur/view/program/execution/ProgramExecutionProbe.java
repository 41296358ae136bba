/*
 * Flight recorder probe that, for software failures and controller-reported errors, produces one
 * plain-text attachment listing the most recent program label entries recorded for each thread.
 * start creates and registers a fresh monitor, stop unregisters it, and getFileAttachments reads a
 * snapshot of the monitor's map, so start must run before either of the other two or monitor is
 * still null. The text report written through write stays empty, so all of this probe's output
 * goes into the attachment.
 */
package com.ur.view.program.execution;

import com.google.common.net.MediaType;
import com.ur.lang.StringUtils;
import com.ur.lang.adt.Pair;
import com.ur.polyscope.flightrecorder.FlightRecorderProbe;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachmentFactory;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;

/**
 * Provides the last running nodes for each thread before a system controller-
 * reported failure or software failure.
 */
public class ProgramExecutionProbe implements FlightRecorderProbe {

    /**
     * Name given to the attachment file inside the flight recorder report.
     */
    private static final String PROGRAM_EXECUTION_FILENAME ="program_execution.txt";

    private final FlightRecorderAttachmentFactory factory;
    /**
     * Replaced on every start, so history from an earlier start/stop cycle is not carried over.
     */
    private ProgramExecutionProbeMonitor monitor;

    @Inject
    public ProgramExecutionProbe(FlightRecorderAttachmentFactory factory) {
        this.factory = factory;
    }

    @Override
    public String getName() {
        return "Last Executed Nodes Probe";
    }

    @Override
    public void write(PrintStream printStream) {

    }

    @Override
    public List<FlightRecorderAttachment> getFileAttachments() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Previous Executed Program Nodes:\n");
        // Snapshot of the monitor's map; threads come out in the map's iteration order, and each
        // thread's entries come out oldest first.
        Map<String, Queue<Pair<Integer, String>>> latestIDs = monitor.getLatestIDs();
        for(Map.Entry<String, Queue<Pair<Integer, String>>> entry :  latestIDs.entrySet()) {
            // The monitor already stores empty thread names under "main", so this mapping gives
            // the same label for any empty key.
            String threadName = "".equals(entry.getKey())?"main":entry.getKey();
            stringBuilder.append(" Thread: "+threadName + "\n");
            for(Pair<Integer, String> item : entry.getValue()) {
                stringBuilder.append(printItem(item) + "\n");
            }
            stringBuilder.append("\n");
        }
        // UTF-8 is a charset every Java platform must support, so the catch below is not expected
        // to run; if it did, the list would hold a single null.
        FlightRecorderAttachment attachment = null;
        try {
            attachment = factory.getByteArrayAttachment(stringBuilder.toString().getBytes("UTF-8"),
                    PROGRAM_EXECUTION_FILENAME, MediaType.PLAIN_TEXT_UTF_8.toString());
        } catch (UnsupportedEncodingException e) { }
        return Arrays.asList(attachment);
    }

    private String printItem(Pair<Integer, String> item) {
        // Each line is a two-space indent, the label id passed through padLeftWith with a space
        // and 4, then ": " and the label's message text.
        return "  " + StringUtils.padLeftWith(Integer.toString(item.getFirst()), " ", 4) + ": "+ item.getSecond();
    }

    @Override
    public void start() {
        // init must follow construction, because the monitor only receives events after it
        // registers itself.
        monitor = new ProgramExecutionProbeMonitor();
        monitor.init();
    }

    @Override
    public void stop() {
        monitor.dispose();
    }



    @Override
    public Set<FlightRecorderTriggerType> getApplicableReportTypes() {
        // The flight recorder consults this set, so the probe only contributes to reports with
        // these two trigger types.
        return EnumSet.of(FlightRecorderTriggerType.SOFTWARE_FAILURE, FlightRecorderTriggerType.CONTROLLER_REPORTED_ERROR);
    }
}
