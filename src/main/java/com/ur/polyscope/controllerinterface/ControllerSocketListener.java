/*
 * Told each time the socket to the controller connects (true) or closes (false).
 */
package com.ur.polyscope.controllerinterface;

public interface ControllerSocketListener {
    void socketEvent(boolean connected);
}
