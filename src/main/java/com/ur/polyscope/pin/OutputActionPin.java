/*
 * An output that can carry an action it follows as the program runs and stops.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.OutputPinAction;

public interface OutputActionPin {

    OutputPinAction getOutputAction();

    void setOutputAction(OutputPinAction action);
}
