/*
 * Finds the pin action that an InputPinAction names (as read from an installation file).
 */
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.PinAction;

public class InputPinActionLookupService {

    public PinAction getPinAction(InputPinAction inputPinAction) {
        return DefaultInputPinAction.of(inputPinAction);
    }
}
