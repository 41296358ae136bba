/*
 * A part that asks the flight recorder for reports; the recorder hands itself over when it starts.
 */
package com.ur.polyscope.flightrecorder;

public interface FlightRecorderConsumer {

    void setFlightRecorder(FlightRecorder flightRecorder, FlightRecorderReporter flightRecorderReporter);
}
