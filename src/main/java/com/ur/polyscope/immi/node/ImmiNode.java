/*
 * Each subclass supplies its step list through getSteps, and this class derives everything else
 * from that list: the card texts, the undefined check, the script and the referenced pins. A flag
 * array holds one flag per step, indexed by step position, and every loop skips disabled steps.
 * The step count passed to the constructor must equal the length that getSteps returns, because
 * the loops read the flags by that length. Pins are looked up by name through the program
 * reference service each time they are needed.
 */
package com.ur.polyscope.immi.node;

// A Euromap 67 program node: a fixed sequence of steps, each setting a signal to the moulding
// machine or waiting for a signal from it; each step can be switched off. The signals are the
// installation's pins named EUROMAP67_INPUT_<signal> and EUROMAP67_OUTPUT_<signal>.
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.program.CommandPanelProvider;
import gui.commandpanels.ImmiCard;

import gui.program.services.ProgramReferenceService;

import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings("serial")
public abstract class ImmiNode extends AbstractProgramNode implements CommandPanelProvider {
    /** One step: set an output to the machine, or wait until an input from it has the value. */
    protected static final class Step {
        /**
         * Picks both the pin prefix and the script form: a setter for outputs, a wait loop for
         * inputs.
         */
        final boolean output;
        final String signal;
        final boolean value;

        private Step(boolean output, String signal, boolean value) {
            this.output = output;
            this.signal = signal;
            this.value = value;
        }

        static Step set(String signal, boolean value) {
            return new Step(true, signal, value);
        }

        static Step waitFor(String signal, boolean value) {
            return new Step(false, signal, value);
        }

        /**
         * E.g. set("MOULD_AREA_FREE", true) resolves to EUROMAP67_OUTPUT_MOULD_AREA_FREE.
         */
        String pinName() {
            return (output ? "EUROMAP67_OUTPUT_" : "EUROMAP67_INPUT_") + signal;
        }
    }

    private final transient ProgramReferenceService programReferenceService;
    private final String name;
    /**
     * All true at construction, so a new node runs every step.
     */
    private boolean[] stepsEnabled;

    protected ImmiNode(ProgramReferenceService programReferenceService, String name, int stepCount) {
        this.programReferenceService = programReferenceService;
        this.name = name;
        this.stepsEnabled = new boolean[stepCount];
        Arrays.fill(stepsEnabled, true);
        setNodeTypeName(name);
    }

    /** The steps of the node, in order. */
    protected abstract Step[] getSteps();

    public boolean[] getStepsEnabled() {
        // Returns a copy, so changes reach the node only through the setter and its change notice.
        return stepsEnabled.clone();
    }

    @ProgramNodeChange
    public void setStepsEnabled(boolean[] stepsEnabled) {
        // Sized to the step count: a shorter array is padded with false and a longer one is cut,
        // e.g. {true} on a 3-step node gives {true, false, false}.
        this.stepsEnabled = Arrays.copyOf(stepsEnabled, getSteps().length);
        textHasChanged();
    }

    /** What each step does, for the card: "<signal> = True" to set, "wait <signal> = True" to wait for. */
    public String[] getStepDescriptions() {
        Step[] steps = getSteps();
        String[] result = new String[steps.length];
        for (int i = 0; i < steps.length; i++) {
            result[i] = (steps[i].output ? "" : "wait ") + steps[i].signal + " = " + (steps[i].value ? "True" : "False");
        }
        return result;
    }

    @Override
    public Class<ImmiCard> getCardClass() {
        return ImmiCard.class;
    }

    private PinReference pinOf(Step step) {
        return programReferenceService.getPinReference(step.pinName());
    }

    @Override
    public boolean isUndefined() {
        Step[] steps = getSteps();
        for (int i = 0; i < steps.length; i++) {
            // Only enabled steps count, so a disabled step whose pin is missing leaves the node
            // defined.
            if (stepsEnabled[i] && (pinOf(steps[i]) == null || pinOf(steps[i]).isUndefined())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        scriptBegin(writer);
        writer.writeProgramLabel(this);
        Step[] steps = getSteps();
        for (int i = 0; i < steps.length; i++) {
            // A disabled step writes nothing to the script.
            if (!stepsEnabled[i]) {
                continue;
            }
            String value = steps[i].value ? "True" : "False";
            if (steps[i].output) {
                writer.writeScript(pinOf(steps[i]).dereference().generateSetterScriptCode(value));
            } else {
                // The loop syncs on each pass until the input reads the wanted value, e.g. while
                // the MOULD_OPEN getter != True.
                writer.whileCondition(pinOf(steps[i]).dereference().generateGetterScriptCode() + " != " + value);
                writer.sync();
                writer.end();
            }
        }
        scriptEnd(writer);
        return writer;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
        Step[] steps = getSteps();
        for (int i = 0; i < steps.length; i++) {
            // Disabled steps and unresolved pins add nothing.
            PinReference pin = stepsEnabled[i] ? pinOf(steps[i]) : null;
            if (pin != null) {
                entities.add(pin);
            }
        }
    }

    @Override
    public ImmiNode clone() {
        ImmiNode copy = (ImmiNode) super.clone();
        // The copy gets its own flags, so toggling steps on one node leaves the other unchanged.
        copy.stepsEnabled = stepsEnabled.clone();
        return copy;
    }

    @Override
    public String toString() {
        return name;
    }
}

