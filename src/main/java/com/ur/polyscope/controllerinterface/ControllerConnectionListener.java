/*
 * Told when the link to the controller is made or lost, and when a command could not be sent.
 */
package com.ur.polyscope.controllerinterface;

public interface ControllerConnectionListener {

    void connectedToController();

    void disconnectedFromController();

    void failedToSendMessage(String errorMsg);
}
