/*
 * Sends a request to the controller's kinematics and expression service and waits for its answer;
 * null when none came in time. The controller link does it.
 */
package com.ur.polyscope.controllerinterface.synchroneous;

import com.google.inject.ImplementedBy;
import com.ur.polyscope.controllerinterface.ControllerInterface;

@ImplementedBy(ControllerInterface.class)
public interface HMCInterface {

    HMCResponse sendHMCMessageAndWait(String request);

    HMCResponse sendHMCMessageAndWait(String request, int timeoutMs);
}
