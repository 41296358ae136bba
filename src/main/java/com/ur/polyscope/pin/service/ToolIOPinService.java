/*
 * The service of the tool's I/O pins.
 */
package com.ur.polyscope.pin.service;

public interface ToolIOPinService {
}
