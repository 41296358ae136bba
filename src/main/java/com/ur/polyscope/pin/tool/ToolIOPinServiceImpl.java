/*
 * The service of the tool's I/O pins.
 */
package com.ur.polyscope.pin.tool;

import com.ur.polyscope.pin.service.ToolIOPinService;

public class ToolIOPinServiceImpl implements ToolIOPinService {
}
