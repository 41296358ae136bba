/*
 * A file that goes into an error report.
 */
package com.ur.polyscope.flightrecorder.attachment;

import java.io.IOException;
import java.io.OutputStream;

public interface FlightRecorderAttachment {

    String getName();

    String getMimeType();

    void write(OutputStream outputStream) throws IOException;
}
