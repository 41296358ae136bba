/*
 * Keeps the pin references of the program, one per pin default name.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.reference.ReferenceHandlingStrategyImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keys references by default name, which never changes, so renaming a pin keeps every reference to
 * it; each reference finds its pin through the IOService only when it is dereferenced.
 */
@Singleton
public class PinReferenceHandlingStrategy extends ReferenceHandlingStrategyImpl<String, Pin<?>, PinReference> {

    private final IOService ioService;

    @Inject
    public PinReferenceHandlingStrategy(IOService ioService) {
        this.ioService = ioService;
    }

    @Override
    protected PinReference createReference(String name) {
        return new PinReference(name, ioService);
    }

    @Override
    protected String getKeyFor(Pin<?> pin) {
        // getPin tries default names before user names, so these keys resolve even after a rename.
        return pin.getDefaultName();
    }
}
