/*
 * Sends a request to the controller and gives its answer as data to read, or null without one.
 */
package com.ur.polyscope.controllerinterface;

import java.io.DataInput;

public interface RequestFromController {

    DataInput sendAndWait(String request);

    void close();
}
