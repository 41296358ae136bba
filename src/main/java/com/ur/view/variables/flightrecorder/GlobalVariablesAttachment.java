/*
 * Serializes a map of global variable names to values as a flight recorder attachment, one
 * tab-separated line per entry.
 */
package com.ur.view.variables.flightrecorder;

import com.google.common.net.MediaType;
import com.ur.polyscope.flightrecorder.attachment.FlightRecorderAttachment;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public class GlobalVariablesAttachment implements FlightRecorderAttachment
{
    private static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    private final Map<String, String> lastVariables;

    public GlobalVariablesAttachment(final Map<String, String> lastVariables)
    {
        this.lastVariables = lastVariables;
    }

    @Override
    public void write(final OutputStream outputStream) throws IOException
    {
        // A null map writes nothing, which leaves the attachment empty.
        if (lastVariables == null)
        {
            return;
        }

        for (final Map.Entry<String, String> variable : lastVariables.entrySet())
        {
            // Each line is encoded as UTF-8 and ends with the platform line separator from %n; for
            // example, key x with value 5 gives x, a tab, 5 and the separator.
            outputStream.write(String.format("%s\t%s%n", variable.getKey(), variable.getValue()).getBytes(CHARSET_UTF8));
        }
    }

    @Override
    public String getName()
    {
        return "global_variables.csv";
    }

    @Override
    public String getMimeType()
    {
        return MediaType.CSV_UTF_8.toString();
    }
}
