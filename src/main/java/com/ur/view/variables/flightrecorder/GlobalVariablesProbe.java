/*
 * Flight recorder probe that contributes no text of its own. On request, it wraps the variables
 * server's current map in a single GlobalVariablesAttachment. It applies only to
 * controller-reported errors and software failures, and its start and stop methods do nothing.
 */
package com.ur.view.variables.flightrecorder;

import com.ur.polyscope.flightrecorder.FlightRecorderProbe;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;
import com.ur.view.variables.VariablesServer;

import java.io.PrintStream;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GlobalVariablesProbe implements FlightRecorderProbe
{
    private final VariablesServer variablesServer;

    @Inject
    public GlobalVariablesProbe(final VariablesServer variablesServer)
    {
        this.variablesServer = variablesServer;
    }

    @Override
    public String getName()
    {
        return "Global Variables";
    }

    @Override
    public void write(final PrintStream printStream)
    {
        // no text to write
    }

    @Override
    public List<FlightRecorderAttachment> getFileAttachments()
    {
        // The map is fetched again each time attachments are requested, and a null result is
        // handled by the attachment itself.
        final Map<String, String> lastVariables = variablesServer.getVariables();
        return Collections.singletonList(new GlobalVariablesAttachment(lastVariables));
    }

    @Override
    public void start()
    {
        // nothing to initialize or start
    }

    @Override
    public void stop()
    {
        // nothing to cleanup or stop
    }

    @Override
    public Set<FlightRecorderTriggerType> getApplicableReportTypes()
    {
        return EnumSet.of(
            FlightRecorderTriggerType.CONTROLLER_REPORTED_ERROR,
            FlightRecorderTriggerType.SOFTWARE_FAILURE);
    }
}
