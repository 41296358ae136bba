/*
 * A reference by default name to a pin, so that program nodes keep pointing at it when the user
 * renames it or the installation is replaced.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.reference.NameReference;

public class PinReference extends NameReference<Pin<?>> {

    private final transient IOService ioService;

    public PinReference(String name, IOService ioService) {
        super(name);
        this.ioService = ioService;
    }

    @Override
    public Pin<?> dereference() {
        return ioService.getPin(getKey());
    }

    /** True when no pin has the key. */
    public boolean isUndefined() {
        return dereference() == null;
    }

    @Override
    public String toString() {
        return getKey();
    }
}
