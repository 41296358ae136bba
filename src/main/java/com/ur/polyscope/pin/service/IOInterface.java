/*
 * A further source of pins beside the robot's own (Modbus signals, say).
 */
package com.ur.polyscope.pin.service;

import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.Collection;

public interface IOInterface {

    Collection<? extends Pin<?>> getInputs(IOService.IOInterfaceType type, IOService.IOSignalType... filters);

    Collection<? extends Pin<?>> getOutputs(IOService.IOInterfaceType type, IOService.IOSignalType... filters);
}
