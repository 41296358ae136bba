/*
 * Sends a request to the controller's kinematics and expression service and waits for its answer;
 * null when none came in time.
 */
package com.ur.polyscope.controllerinterface.synchroneous;

public interface HMCInterface {

    HMCResponse sendHMCMessageAndWait(String request);

    HMCResponse sendHMCMessageAndWait(String request, int timeoutMs);
}
