/*
 * An action bound to an input pin, performed when the input goes high.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.ProgramActionInvocation;

public interface PinAction {

    String name();

    void perform(ProgramActionInvocation programActions);
}
