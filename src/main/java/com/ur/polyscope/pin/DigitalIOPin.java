/*
 * A digital input or output of the control box (standard or configurable) or of the tool.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class DigitalIOPin extends AbstractPin<Boolean> {

    public DigitalIOPin(String kind, String namePrefix, String shortPrefix, int index, boolean input) {
        super(kind, namePrefix, shortPrefix, index, input, IOServiceType.DIGITAL, Boolean.FALSE);
    }
}
