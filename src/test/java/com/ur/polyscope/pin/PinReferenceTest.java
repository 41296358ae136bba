/*
 * Exercises the pins of IOServiceImpl: how PinReferenceHandlingStrategy names and resolves them,
 * which actions a pin may carry, how input actions fire on robot state updates and how output
 * actions reach the preamble script. Robot states reach the service through
 * EventNotificationService. tearDown unregisters the service after each test, so that one test's
 * notifications do not reach an earlier test's service.
 */
package com.ur.polyscope.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.actions.ProgramActionInvocation;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.service.IOInterface;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.event.EventNotificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PinReferenceTest {

    /**
     * Program actions triggered by inputs, in the order they ran.
     */
    private final List<String> programActions = new ArrayList<String>();
    /**
     * The service gets no extra IO interfaces, and its program actions only append play, stop or
     * pause to programActions.
     */
    private final IOServiceImpl ioService = new IOServiceImpl(() -> Collections.<IOInterface>emptySet(), () -> new ProgramActionInvocation() {
        public void slowlyMoveToStartAndPlayOrResume() {
            programActions.add("play");
        }

        public void stopProgram() {
            programActions.add("stop");
        }

        public void pauseProgram() {
            programActions.add("pause");
        }
    });
    /**
     * Resolves pins against this service, by key or by a name the user gave.
     */
    private final PinReferenceHandlingStrategy references = new PinReferenceHandlingStrategy(ioService);

    @After
    public void tearDown() {
        EventNotificationService.unregister(ioService);
    }

    @Test
    public void referenceFindsItsPinByDefaultNameAndKeepsItWhenTheUserRenamesThePin() {
        Pin<?> output = ioService.getStandardDigitalOutputPins()[2];
        PinReference reference = references.getReferenceTo(output);

        output.setName("gripper");

        // The key stays the default name digital_out[2] after the rename; dereference still
        // returns the same pin, and the new name gripper resolves to it as well.
        assertEquals("digital_out[2]", reference.getKey());
        assertSame(output, reference.dereference());
        assertSame(output, references.getReference("gripper").dereference());
        // Index 2 and the value text True are written into the setter call.
        assertEquals("set_standard_digital_out(2, True)", reference.dereference().generateSetterScriptCode("True"));
        // digital_out[9] is expected to give an undefined reference, and an unknown name to
        // dereference to null.
        assertTrue(references.getReference("digital_out[9]").isUndefined());
        assertNull(references.getReference("nothing").dereference());
    }

    @Test
    public void pinsWithAnActionAreNotFreeForProgramsAndActionsKeepToTheirSide() {
        AbstractPin<?> output = (AbstractPin<?>) ioService.getStandardDigitalOutputPins()[0];
        AbstractPin<?> input = (AbstractPin<?>) ioService.getStandardDigitalInputPins()[0];
        // Matches digital pins with no action assigned; output 0 matches before any action is set.
        IOService.UnassignedOfType freeDigital = new IOService.UnassignedOfType(IOServiceType.DIGITAL);
        assertTrue(freeDigital.test(output));

        // Once the output has an output action and the input has an input action, neither counts
        // as free.
        output.setOutputAction(OutputPinAction.PROGRAM_RUNNING);
        input.setIOPinAction(DefaultInputPinAction.of(InputPinAction.START_PROGRAM));

        assertFalse(freeDigital.test(output));
        assertFalse(freeDigital.test(input));
        // Each pin takes only actions of its own side; the wrong kind throws
        // IllegalStateException.
        assertThrows(() -> output.setIOPinAction(DefaultInputPinAction.of(InputPinAction.STOP_PROGRAM)));
        assertThrows(() -> input.setOutputAction(OutputPinAction.PROGRAM_RUNNING));
        // byValues maps three flags to an action; the four combinations checked give
        // PROGRAM_RUNNING, NONE, LOW_WHEN_PROGRAM_STOPPED and HIGH_WHEN_PROGRAM_STOPPED.
        assertEquals(OutputPinAction.PROGRAM_RUNNING, OutputPinAction.byValues(true, true, true));
        assertEquals(OutputPinAction.NONE, OutputPinAction.byValues(false, true, true));
        assertEquals(OutputPinAction.LOW_WHEN_PROGRAM_STOPPED, OutputPinAction.byValues(false, false, true));
        assertEquals(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED, OutputPinAction.byValues(false, false, false));
    }

    @Test
    public void inputActionsRunOnceWhenTheirInputGoesHigh() {
        ((AbstractPin<?>) ioService.getStandardDigitalInputPins()[1]).setIOPinAction(DefaultInputPinAction.of(InputPinAction.START_PROGRAM));
        ((AbstractPin<?>) ioService.getConfigurableDigitalInputPins()[0]).setIOPinAction(DefaultInputPinAction.of(InputPinAction.STOP_PROGRAM));
        RobotState state = new RobotState();

        // Bit 1 drives standard input 1, so this state starts the program; it is sent twice to
        // check that an input held high acts only on its rising edge.
        state.digitalInputBits = 0b10;
        EventNotificationService.notify(com.ur.monitor.RobotStateListener.class, listener -> listener.updateRobotState(state));
        EventNotificationService.notify(com.ur.monitor.RobotStateListener.class, listener -> listener.updateRobotState(state));
        // Bit 8 is configurable input 0, so this state stops the program and leaves that pin
        // reading true, while input 1 falls low without any action.
        state.digitalInputBits = 1 << 8;
        EventNotificationService.notify(com.ur.monitor.RobotStateListener.class, listener -> listener.updateRobotState(state));

        assertEquals(java.util.Arrays.asList("play", "stop"), programActions);
        assertEquals(Boolean.TRUE, ioService.getConfigurableDigitalInputPins()[0].getValue());
    }

    /**
     * Passes only if the action throws IllegalStateException; if nothing is thrown the test fails,
     * and any other exception propagates.
     */
    private static void assertThrows(Runnable action) {
        try {
            action.run();
        } catch (IllegalStateException expected) {
            return;
        }
        throw new AssertionError("expected IllegalStateException");
    }

    @Test
    public void outputActionsAreHandedToTheControllerInTheInstallationPreamble() {
        ((OutputActionPin) ioService.getToolDigitalOutputPins()[1]).setOutputAction(OutputPinAction.PROGRAM_RUNNING);

        // A fresh writer's text is taken as the base, so the service must add exactly one line
        // after it.
        String preamble = new ScriptWriter().generateScript();
        ScriptWriter writer = new ScriptWriter();
        ioService.generatePreambleScript(writer, null);

        // Tool output 1 with PROGRAM_RUNNING becomes a set_runstate_tool_digital_output_to_value
        // call carrying that action's run-state choice.
        assertEquals(preamble + "set_runstate_tool_digital_output_to_value(1, " + OutputPinAction.PROGRAM_RUNNING.getRunstateChoice() + ")\n",
                writer.generateScript());
    }
}
