/*
 * The built-in input actions: one for each InputPinAction. Start plays (moving slowly to the start
 * first) or resumes, stop stops and pause pauses the program; free drive is done by the controller
 * itself, and none does nothing.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.ProgramActionInvocation;

import java.util.EnumMap;
import java.util.Map;

public final class DefaultInputPinAction implements PinAction {

    private static final Map<InputPinAction, DefaultInputPinAction> ACTIONS = new EnumMap<InputPinAction, DefaultInputPinAction>(InputPinAction.class);

    static {
        for (InputPinAction each : InputPinAction.values()) {
            ACTIONS.put(each, new DefaultInputPinAction(each));
        }
    }

    public static final DefaultInputPinAction INPUT_PIN_ACTION_NONE = of(InputPinAction.NONE);

    private final InputPinAction inputPinAction;

    private DefaultInputPinAction(InputPinAction inputPinAction) {
        this.inputPinAction = inputPinAction;
    }

    public static DefaultInputPinAction of(InputPinAction inputPinAction) {
        return ACTIONS.get(inputPinAction);
    }

    public InputPinAction getInputPinAction() {
        return inputPinAction;
    }

    @Override
    public String name() {
        return inputPinAction.name();
    }

    @Override
    public void perform(ProgramActionInvocation programActions) {
        switch (inputPinAction) {
            case START_PROGRAM:
                programActions.slowlyMoveToStartAndPlayOrResume();
                break;
            case STOP_PROGRAM:
                programActions.stopProgram();
                break;
            case PAUSE_PROGRAM:
                programActions.pauseProgram();
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
