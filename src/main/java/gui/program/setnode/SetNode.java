/*
 * Models a program node that performs one output action and turns it into script. The action is
 * one of: set a digital or analog output, write an expression to an output, send a single timed
 * digital pulse, increment an installation variable, or do nothing. Each kind keeps its own state
 * object, and setType selects which one generateScriptCode, isUndefined and toString use. The
 * ...AndType methods store a value and then call setTypeAndResetOthers, which makes that kind
 * current and clears every other kind, so only the active action keeps a pin or value.
 * sendActionCommand runs the current action at once over the controller socket.
 */
package gui.program.setnode;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.math.Time;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.viewfacade.program.ReferenceOwnerSlice;
import com.ur.polyscope.viewfacade.program.SubstituteReference;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionNodeProperty;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.InstallationVariableReference;

import gui.commandpanels.SetCard;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

public class SetNode extends AbstractProgramNode implements ExpressionNodeProperty, CommandPanelProvider {
    /**
     * A pin passes if it matches either group. The first is an unassigned boolean register that is
     * an output and has a user-defined name. The second is an unassigned digital pin that is an
     * output.
     */
    public static final Disjunction<Pin<?>> VALID_DIGITAL_OUTPUT = new Disjunction<Pin<?>>() {
        {
            addFilter(
                    new Conjunction(
                            new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
                            new Predicate.ByType(Register.class),
                            new IOService.WithUserDefinedName(),
                            new IOService.IsOutput()
                    )
            );

            addFilter(new Conjunction(
                    new IOService.UnassignedOfType(IOServiceType.DIGITAL),
                    new IOService.IsOutput()
            ));
        }
    };
    /**
     * Value that reset restores for the digital action; getOnOrOff shows zero as Off and any other
     * value as On.
     */
    public static final int DEFAULT_DIGITAL_VALUE = 0;
    public static final double DEFAULT_ANALOG_VALUE = 0.0d;
    public static final double DEFAULT_PAYLOAD = 0.0d;

    /**
     * Turns each Pin passed to a setter into the PinReference that the action states store;
     * transient keeps it out of Java serialization.
     */
    private final transient ProgramReferenceService programReferenceService;
    /**
     * May be null, in which case checkRobotState returns false and a pulse is never sent.
     */
    private final RobotInitializationService robotInitializationService;

    /**
     * UNDEFINED is the starting kind; it makes isUndefined true and makes generateScriptCode write
     * only a comment. NO_ACTION counts as defined.
     */
    public enum Type {
        UNDEFINED,
        NO_ACTION,
        DIGITAL_OUTPUT_ACTION,
        ANALOG_OUTPUT_ACTION,
        EXPRESSION_OUTPUT_ACTION,
        SINGLE_DIGITAL_PULSE,
        INCREMENT_VARIABLE;
    }

    /**
     * Written into the script after the action by generateScriptCode and by the pulse test path;
     * isUndefined needs both this and tcpReference to be defined.
     */
    private DomainComponent payloadWithCog;
    private DomainComponent tcpReference;

    private Type setType = Type.UNDEFINED;

    /**
     * One state object per action kind, all kept while another kind is active; reset clears the
     * inactive ones back to defaults.
     */
    private NoActionState noActionState;
    private DigitalOutputActionState digitalOutputActionState;
    private AnalogOutputActionState analogOutputActionState;
    private ExpressionOutputActionState expressionOutputActionState;
    private SingleDigitalPulseActionState singleDigitalPulseActionState;
    private IncrementVariableActionState incrementVariableActionState;

    /**
     * Every action state is built here, so the getters never meet a null state, and the node
     * starts as UNDEFINED.
     */
    @Inject
    public SetNode(ProgramReferenceService programReferenceService,
            @Named("payload-with-cog") DomainComponent payloadWithCog,
            @Named("tcp-reference") DomainComponent tcpReference,
            RobotInitializationService robotInitializationService) {
        this.programReferenceService = programReferenceService;

        this.payloadWithCog = payloadWithCog;
        this.tcpReference = tcpReference;

        this.robotInitializationService = robotInitializationService;

        setNodeTypeName(LanguagePack.getCommandNamesResource().Set());

        this.noActionState = new NoActionState();
        this.digitalOutputActionState = new DigitalOutputActionState();
        this.analogOutputActionState = new AnalogOutputActionState();
        this.expressionOutputActionState = new ExpressionOutputActionState();
        this.singleDigitalPulseActionState = new SingleDigitalPulseActionState();
        this.incrementVariableActionState = new IncrementVariableActionState();
    }

    /**
     * The type is set first, then every other kind is reset. For example, switching to
     * ANALOG_OUTPUT_ACTION clears the digital pin and sets its value to 0, clears the expression
     * pin, the expression and the variable, and installs an empty pulse state, while the analog
     * pin and value stay.
     */
    @CompoundProgramChange
    public void setTypeAndResetOthers(Type type) {
        setType(type);

        for (Type t : Type.values()) {
            if (t != type) {
                reset(t);
            }
        }
    }

    /**
     * UNDEFINED and NO_ACTION have nothing to clear and fall through to the empty default.
     * setDigitalValue, setAnalogValue, setExpression and setVariable only mark the text changed
     * when the value really differs. The pin setters mark it on every call.
     */
    @CompoundProgramChange
    protected void reset(Type type) {
        switch (type) {
        case DIGITAL_OUTPUT_ACTION:
            setDigitalOutput(null);
            setDigitalValue(DEFAULT_DIGITAL_VALUE);
            break;

        case ANALOG_OUTPUT_ACTION:
            setAnalogOutput(null);
            setAnalogValue(DEFAULT_ANALOG_VALUE);
            break;

        case EXPRESSION_OUTPUT_ACTION:
            setDigitalExpressionOutput(null);
            setExpression(null);
            break;

        case SINGLE_DIGITAL_PULSE:
            setSingleDigitalPulseActionState(new SingleDigitalPulseActionState());
            break;

        case INCREMENT_VARIABLE:
            setVariable(null);
            break;

        case UNDEFINED:
            // Intentionally do nothing
        case NO_ACTION:
            // Intentionally do nothing
        default:
            // Intentionally do nothing
        }
    }

    /**
     * The pin is stored before the type switch, and since setTypeAndResetOthers resets only the
     * other kinds, the new pin survives.
     */
    @CompoundProgramChange
    public void setDigitalOutputAndType(Pin<?> pin) {
        setDigitalOutput(pin);
        setTypeAndResetOthers(Type.DIGITAL_OUTPUT_ACTION);
    }

    @CompoundProgramChange
    public void setDigitalValueAndType(int digitalValue) {
        setDigitalValue(digitalValue);
        setTypeAndResetOthers(Type.DIGITAL_OUTPUT_ACTION);
    }

    /**
     * A null pin makes the type UNDEFINED, which also resets the digital, expression, pulse and
     * variable state. A non-null pin makes the analog action current.
     */
    @CompoundProgramChange
    public void setAnalogOutputAndType(Pin<?> pin) {
        setAnalogOutput(pin);
        Type newType = pin == null ? Type.UNDEFINED : Type.ANALOG_OUTPUT_ACTION;
        setTypeAndResetOthers(newType);
    }

    @CompoundProgramChange
    public void setAnalogValueAndType(double analogValue) {
        setAnalogValue(analogValue);
        setTypeAndResetOthers(Type.ANALOG_OUTPUT_ACTION);
    }

    @CompoundProgramChange
    public void setOutputExpressionAndType(Pin<?> selectedOutput) {
        setDigitalExpressionOutput(selectedOutput);
        setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
    }

    @CompoundProgramChange
    public void setExpressionAndType(ExpressionBranchNode expressionNode) {
        setExpression(expressionNode);
        setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
    }

    @CompoundProgramChange
    public void setVariableAndType(InstallationVariableReference variable) {
        setVariable(variable);
        setTypeAndResetOthers(Type.INCREMENT_VARIABLE);
    }

    public Type getType() {
        return setType;
    }

    public SingleDigitalPulseActionState getSingleDigitalPulseActionState() {
        return singleDigitalPulseActionState;
    }

    /**
     * Replaces the whole pulse state; reset calls it with a fresh empty state and
     * setSingleDigitalPulseAndType with a built one.
     */
    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setSingleDigitalPulseActionState(SingleDigitalPulseActionState newSingleDigitalPulseActionState) {
        this.singleDigitalPulseActionState = newSingleDigitalPulseActionState;
        textHasChanged();
    }

    /**
     * A null pin gives a state with a null reference. The state is stored before the type switch,
     * so the reset of the other kinds leaves it in place.
     */
    @CompoundProgramChange
    public void setSingleDigitalPulseAndType(Pin<?> pin, Time time) {
        PinReference pinReference = (pin == null ? null : programReferenceService.getPinReference(pin));
        SingleDigitalPulseActionState newPulse = new SingleDigitalPulseActionState(pinReference, time);
        Log.info("Set digital pulse: " + newPulse);
        setSingleDigitalPulseActionState(newPulse);
        setTypeAndResetOthers(Type.SINGLE_DIGITAL_PULSE);
    }

    /**
     * Calling this with the current type does nothing; only a real change marks the text changed.
     */
    @ProgramNodeChange
    public void setType(Type type) {
        if (this.setType != type) {
            this.setType = type;
            textHasChanged();
        }
    }

    public PinReference getDigitalPinReference() {
        return this.digitalOutputActionState.pinReference;
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setDigitalPinReference(PinReference digitalPinReference) {
        // Builds a new state that keeps the current value. It marks the text changed even when the
        // reference is unchanged, including the null passed by reset.
        this.digitalOutputActionState = new DigitalOutputActionState(
                digitalPinReference, this.digitalOutputActionState.value);
        textHasChanged();
    }

    public PinReference getDigitalExpressionPinReference() {
        return this.expressionOutputActionState.pinReference;
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setDigitalExpressionPinReference(PinReference digitalPinReference) {
        this.expressionOutputActionState = new ExpressionOutputActionState(
                digitalPinReference, this.expressionOutputActionState.expression);
        textHasChanged();
    }

    /**
     * Returns null in three cases: no reference is set, the reference no longer resolves to a pin,
     * or it resolves to an input pin.
     */
    public Pin<?> getDigitalExpressionOutput() {
        if (getDigitalExpressionPinReference() == null) {
            return null;
        }

        // Input pins are not valid targets for an expression output
        Pin<?> result = getDigitalExpressionPinReference().dereference();
        return (result == null || result.isInput()) ? null : result;
    }

    public Pin<?> getDigitalOutput() {
        return this.digitalOutputActionState.getDigitalOutputPin();
    }

    public void setDigitalOutput(Pin<?> pin) {
        setDigitalPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
    }

    public void setDigitalExpressionOutput(Pin<?> pin) {
        setDigitalExpressionPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
    }

    public PinReference getAnalogPinReference() {
        return this.analogOutputActionState.pinReference;
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setAnalogPinReference(PinReference analogPinReference) {
        this.analogOutputActionState = new AnalogOutputActionState(
                analogPinReference, this.analogOutputActionState.value);
        textHasChanged();
    }

    public Pin<?> getAnalogOutput() {
        return this.analogOutputActionState.getAnalogOutput();
    }

    /**
     * Returns 0 when no analog pin is set or the pin is not an AnalogIOPin. A negative domain is
     * clamped, so -1 becomes 0, while a domain of 2 is returned as is.
     */
    public int getAnalogOutputDomain() {
        int maxAnalogValue = 0;
        Pin<?> pin = getAnalogOutput();

        if (pin == null) {
            return maxAnalogValue;
        }

        if (pin instanceof AnalogIOPin) {
            maxAnalogValue = ((AnalogIOPin) pin).getAnalogOutputDomain();
            maxAnalogValue = maxAnalogValue < 0 ? 0 : maxAnalogValue;
        }

        return maxAnalogValue;
    }

    public void setAnalogOutput(Pin<?> pin) {
        setAnalogPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
    }

    public int getDigitalValue() {
        return this.digitalOutputActionState.value;
    }

    /**
     * A repeated value leaves both the state object and the text untouched.
     */
    @ProgramNodeChange
    public void setDigitalValue(int digitalValue) {
        if (this.digitalOutputActionState.value != digitalValue) {
            this.digitalOutputActionState = new DigitalOutputActionState(
                    this.digitalOutputActionState.pinReference, digitalValue);
            textHasChanged();
        }
    }

    public double getAnalogValue() {
        return this.analogOutputActionState.getAnalogValue();
    }

    @ProgramNodeChange
    public void setAnalogValue(double analogValue) {
        // Uses exact double comparison: storing 0.5 over 0.5 changes nothing, while 0.5 over 0.25
        // replaces the state and marks the text changed.
        if (this.analogOutputActionState.value != analogValue) {
            this.analogOutputActionState = new AnalogOutputActionState(
                    this.analogOutputActionState.pinReference, analogValue);
            textHasChanged();
        }
    }

    public ExpressionBranchNode getExpression() {
        return this.expressionOutputActionState.expression.getExpression();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expression) {
        // Unlike the other setters, this edits the expression holder inside the current state in
        // place instead of replacing the state. EqualsUtil compares the old and new expression,
        // either of which may be null.
        if (!EqualsUtil.equals(getExpression(), expression)) {
            this.expressionOutputActionState.expression.setExpression(expression);
            textHasChanged();
        }
    }

    public InstallationVariableReference getVariable() {
        return this.incrementVariableActionState.variable;
    }

    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setVariable(InstallationVariableReference variable) {
        if (!EqualsUtil.equals(getVariable(), variable)) {
            // A new state object is built around the variable rather than editing the current one.
            this.incrementVariableActionState = new IncrementVariableActionState(variable);
            textHasChanged();
        }
    }

    public DomainComponent getPayloadWithCog() {
        return this.payloadWithCog;
    }

    /**
     * Swaps the component without an equality check and without calling textHasChanged, unlike
     * setTcpReference.
     */
    @ProgramNodeChange
    public void setPayloadWithCog(DomainComponent domainComponentSnapshot) {
        this.payloadWithCog = domainComponentSnapshot;
    }

    public DomainComponent getTcpReference() {
        return this.tcpReference;
    }

    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setTcpReference(DomainComponent tcpReference) {
        // Compares by identity, so an equal but distinct component still counts as a change.
        if (this.tcpReference != tcpReference) {
            this.tcpReference = tcpReference;
            textHasChanged();
        }
    }

    /**
     * Gathers entities from the tcp component and from the analog, digital, expression and pulse
     * states. tcpReference must be a ReferenceOwnerSlice, or the cast throws ClassCastException.
     */
    @Override
    protected void getInternalProgramEntities(Collection<Object> collection) {
        ((ReferenceOwnerSlice) this.tcpReference).collectReferenceEntities(collection);
        this.analogOutputActionState.collectInternalEntities(collection);
        this.digitalOutputActionState.collectInternalEntities(collection);
        this.expressionOutputActionState.collectInternalEntities(collection);
        this.singleDigitalPulseActionState.collectInternalEntities(collection);
    }

    /**
     * Replaces original with substitute in the tcp component and in four action states, and
     * returns true if any of them changed. Each part is visited even after an earlier one reports
     * a change, because |= does not short-circuit.
     */
    protected boolean doSubstituteReference(Object original, Object substitute) {
        boolean result = false;

        SubstituteReference substitution = ((ReferenceOwnerSlice) this.tcpReference)
                .substituteReference(original, substitute);

        // Only a reported substitution replaces tcpReference, using the instance the slice hands
        // back.
        if (substitution.isSubstituted()) {
            result = true;
            this.tcpReference = (DomainComponent) substitution.instance();
        }

        AnalogOutputActionState swappedAnalog = (AnalogOutputActionState) this.analogOutputActionState
                .substituteReference(original, substitute);
        // A state counts as changed when substituteReference returns a different object.
        result |= (swappedAnalog != this.analogOutputActionState);
        this.analogOutputActionState = swappedAnalog;

        DigitalOutputActionState swappedDigital = (DigitalOutputActionState) this.digitalOutputActionState
                .substituteReference(original, substitute);
        result |= (swappedDigital != this.digitalOutputActionState);
        this.digitalOutputActionState = swappedDigital;

        ExpressionOutputActionState swapped = (ExpressionOutputActionState) this.expressionOutputActionState
                .substituteReference(original, substitute);
        // The expression state is compared with equals rather than identity, unlike the other
        // states.
        result |= !swapped.equals(this.expressionOutputActionState);
        this.expressionOutputActionState = swapped;

        SingleDigitalPulseActionState swappedPulse = (SingleDigitalPulseActionState) this.singleDigitalPulseActionState
                .substituteReference(original, substitute);
        result |= (swappedPulse != this.singleDigitalPulseActionState);
        this.singleDigitalPulseActionState = swappedPulse;

        return result;
    }

    /**
     * Inside scriptBegin and scriptEnd, the writer gets, in order: the label (only when the id is
     * not -1), the children if the node type allows them, the code of exactly one action chosen by
     * type, and then the payload and tcp components.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        scriptBegin(writer);

        if (getId() != -1) {
            writer.writeProgramLabel(this);
        }

        if (getNodeType().isChildrenAllowed()) {
            writer.writeChildren(this.children);
        }

        switch (getType()) {
        case NO_ACTION:
            this.noActionState.generateCode(writer);
            break;

        case DIGITAL_OUTPUT_ACTION:
            this.digitalOutputActionState.generateCode(writer);
            break;

        case ANALOG_OUTPUT_ACTION:
            this.analogOutputActionState.generateCode(writer);
            break;

        case EXPRESSION_OUTPUT_ACTION:
            this.expressionOutputActionState.generateCode(writer);
            break;

        case SINGLE_DIGITAL_PULSE:
            this.singleDigitalPulseActionState.generateCode(writer);
            break;

        case INCREMENT_VARIABLE:
            this.incrementVariableActionState.generateCode(writer);
            break;

        // No output is changed here; the script only gets a comment naming the bad type.
        case UNDEFINED:
        default:
            writer.comment("Invalid action type: " + getType());
            break;
        }

        this.payloadWithCog.writeScript(writer);
        this.tcpReference.writeScript(writer);

        scriptEnd(writer);
        return writer;
    }

    /**
     * A pulse goes through its own test script and only when checkRobotState passes. Every other
     * type writes the whole node through writeNode. Both paths send a stop-program command before
     * the new script.
     */
    public void sendActionCommand() {
        ScriptWriter writer = new ScriptWriter();

        if (setType == Type.SINGLE_DIGITAL_PULSE) {
            if (this.checkRobotState()) {
                ControllerSocketSender.sendStopProgram();
                this.singlePulseScriptCodeTest(writer);
                String script = writer.generateScript();
                ControllerSocketSender.sendInkognito(script);
            }
        } else {
            writer.writeNode(this);
            Log.debug("script = \n" + writer.toString());
            ControllerSocketSender.sendStopProgram();
            ControllerSocketSender.sendAsSecondaryProgram(writer.generateScript());
        }
    }

    /**
     * Returns true only when the service exists and reports the robot running. If the robot is not
     * running, it asks the service to initialize the robot and returns false, so the pulse is not
     * sent on this call.
     */
    private boolean checkRobotState() {
        if (robotInitializationService != null) {
            boolean isRobotStateValid = robotInitializationService.isRobotRunning();
            if (!isRobotStateValid) {
                this.showInitializeRobotToolTip();
                return false;
            }
            return true;
        }
        return false;
    }

    private void showInitializeRobotToolTip() {
        robotInitializationService.initializeRobot();
    }

    /**
     * The immediate pulse script holds the pulse's test code, then the payload and tcp scripts,
     * with no label, children, or script begin and end.
     */
    private void singlePulseScriptCodeTest(ScriptWriter writer) {
        this.singleDigitalPulseActionState.generateCodeTestAction(writer);
        this.payloadWithCog.writeScript(writer);
        this.tcpReference.writeScript(writer);
    }

    @Override
    public Class<? extends CommandPanel<SetNode>> getCardClass() {
        return SetCard.class;
    }

    /**
     * The node is undefined unless both the payload and tcp components are defined. After that the
     * type decides: UNDEFINED gives true, NO_ACTION gives false, and the analog action is defined
     * once its pin resolves.
     */
    @Override
    public boolean isUndefined() {
        if (this.payloadWithCog.isDefined() && this.tcpReference.isDefined()) {
            switch (getType()) {
            case UNDEFINED:
                return true;

            case NO_ACTION:
                return false;

            case DIGITAL_OUTPUT_ACTION:
                return this.digitalOutputActionState.isUndefined();

            case ANALOG_OUTPUT_ACTION:
                return getAnalogOutput() == null;

            case EXPRESSION_OUTPUT_ACTION:
                return this.expressionOutputActionState.isUndefined();

            case SINGLE_DIGITAL_PULSE:
                return this.singleDigitalPulseActionState.isUndefined();

            case INCREMENT_VARIABLE:
                return this.incrementVariableActionState.isUndefined();

            default:
            }
        }

        return true;
    }

    /**
     * The copy gets an expression state holding a cloned expression. Because setExpression edits
     * that holder in place, sharing it would let an edit on one node show in the other.
     */
    @Override
    public SetNode clone() {
        SetNode clone = (SetNode) super.clone();
        clone.expressionOutputActionState = new ExpressionOutputActionState(
                this.expressionOutputActionState.pinReference,
                this.expressionOutputActionState.expression.clone());
        return clone;
    }

    /**
     * Digital actions show Off for 0 and On otherwise; analog actions show Double.toString, such
     * as 2.5. The other kinds ask their state for the text, and UNDEFINED shows only the command
     * name.
     */
    @Override
    public String toString() {
        String commandName = LanguagePack.getCommandNamesResource().Action();
        String displayValue;

        switch (getType()) {
        case DIGITAL_OUTPUT_ACTION:
            displayValue = generateDisplayableSetCommand(getDigitalPinReference(), commandName, getOnOrOff(getDigitalValue()));
            break;

        case ANALOG_OUTPUT_ACTION:
            displayValue = generateDisplayableSetCommand(
                    getAnalogPinReference(), commandName, Double.toString(getAnalogValue()));
            break;

        case SINGLE_DIGITAL_PULSE:
            displayValue = this.singleDigitalPulseActionState.getCommand(commandName);
            break;

        case NO_ACTION:
            displayValue = this.noActionState.getCommand(commandName);
            break;

        case EXPRESSION_OUTPUT_ACTION:
            displayValue = this.expressionOutputActionState.getCommand(commandName);
            break;

        case INCREMENT_VARIABLE:
            displayValue = this.incrementVariableActionState.getCommand(commandName);
            break;

        case UNDEFINED:
        default:
            displayValue = commandName;
            break;
        }

        return displayValue;
    }

    public static String getOnOrOff(int value) {
        return value == 0 ? LanguagePack.getTextResource().Off() : LanguagePack.getTextResource().On();
    }

    /**
     * With no reference, just the command name comes back. Otherwise the pin label is the
     * reference key when the pin no longer resolves, the short name when the defined name is null
     * or whitespace, and the defined name in all other cases. For example, command Set, defined
     * name Lamp and assignment On give "Set Lamp=On".
     */
    public static String generateDisplayableSetCommand(PinReference pinReference, String commandName, String assignment) {
        if (pinReference == null) {
            return commandName;
        }

        Pin<?> pin = pinReference.dereference();
        String pinName;
        if (pin == null) {
            pinName = pinReference.getKey();
        } else if (StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
            pinName = pin.getShortName();
        } else {
            pinName = pin.getDefinedName();
        }

        // String.valueOf turns a null command name into the text null instead of throwing.
        StringBuilder result = new StringBuilder(String.valueOf(commandName)).append(" ")
                .append(pinName).append("=").append(assignment);

        return result.toString();
    }
}
