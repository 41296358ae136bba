/*
 * An input that can carry an action performed when it goes high.
 */
package com.ur.polyscope.pin;

public interface InputActionPin {

    PinAction getIOPinAction();

    void setIOPinAction(PinAction action);
}
