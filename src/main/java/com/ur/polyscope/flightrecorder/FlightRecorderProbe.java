/*
 * A part of the program that adds its state to error reports.
 */
package com.ur.polyscope.flightrecorder;

import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;

import java.io.PrintStream;
import java.util.List;
import java.util.Set;

public interface FlightRecorderProbe {

    String getName();

    /** Writes the probe's text part of a report. */
    void write(PrintStream out);

    List<FlightRecorderAttachment> getFileAttachments();

    void start();

    void stop();

    /** The triggers whose reports this probe takes part in. */
    Set<FlightRecorderTriggerType> getApplicableReportTypes();
}
