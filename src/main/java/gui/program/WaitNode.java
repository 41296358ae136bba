/*
 * Holds the settings of a program node that pauses a program and turns them into script: a fixed
 * sleep, or a loop that syncs until a digital input, an analog comparison or an expression holds.
 * The type field picks which of the other fields matter, and generateScriptCode, toString and
 * isUndefined all branch on it. getWaitCondition builds the condition text shared by the script
 * and toString. Each setter builds a JoinPoint and passes a closure to ProgramUndoRedoAspect; the
 * matching static _aroundBody method holds the real body, and the pin and expression setters nest
 * a second closure for ProgramEntitiesChangeAspect. The AndType setters first switch type through
 * ensureType, which resets every other field only when the type actually changes, and then call
 * the plain setter.
 */
package gui.program;

// The Wait node: waits a time, for a digital or analog input, or for an expression to hold (or not at
// all). Its setters are woven by hand like AssignmentNode: the _aroundBody methods are the bodies that
// the WaitNode$AjcClosureN classes call; the "...AndType" setters also switch the wait to that type.

import gui.commandpanels.WaitCard;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.program.CommandPanel;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChangeAspect;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.expression.Expression;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("serial")
public class WaitNode extends AbstractProgramNode implements CommandPanelProvider {
    /**
     * Passed unchanged to every linkClosureAndJoinPoint call in this class; the same value serves
     * each closure.
     */
    private static final int CLOSURE_FLAGS = 69648;
    /**
     * Starting wait time for a new node and the value reset restores; isUndefined accepts it,
     * since only negative times count as undefined.
     */
    private static final double DEFAULT_WAIT_TIME = 1.0;

    /**
     * Selects which fields take part in the script and in isUndefined. UNDEFINED falls to the
     * default branches, so such a node reports itself undefined and writes neither a sleep nor a
     * loop.
     */
    public enum Type {
        UNDEFINED,
        NO_WAIT,
        TIMER_WAIT,
        DIGITAL_SENSOR_WAIT,
        ANALOG_SENSOR_WAIT,
        EXPRESSION_WAIT
    }

    /**
     * Maps a Pin chosen by a caller to the PinReference stored on the node; transient, so default
     * Java serialization does not write it.
     */
    private final transient ProgramReferenceService programReferenceService;
    /**
     * Starts UNDEFINED and is changed only through setType and reset.
     */
    private Type type = Type.UNDEFINED;
    private double waitTime = DEFAULT_WAIT_TIME;
    private PinReference digitalPinReference;
    /**
     * Target state for the digital wait: 0 writes False into the condition, any other value writes
     * True.
     */
    private int digitalValue;
    private PinReference analogPinReference;
    /** 0: the input must rise above the value, 1: fall below it. */
    private int analogComparison;
    /**
     * Threshold compared against the analog input, appended with Java's double-to-string form, so
     * 2 becomes the text 2.0.
     */
    private double analogValue;
    /**
     * setExpression swaps the branch node inside this wrapper, while reset and clone replace the
     * wrapper itself.
     */
    private Expression expression = new Expression();

    @Inject
    public WaitNode(ProgramReferenceService programReferenceService) {
        this.programReferenceService = programReferenceService;
        // Takes the display name from the same language pack entry that toString uses.
        setNodeTypeName(LanguagePack.getCommandNamesResource().Wait());
    }

    public Type getType() {
        return type;
    }

    public double getWaitTime() {
        return waitTime;
    }

    public PinReference getDigitalPinReference() {
        return digitalPinReference;
    }

    public int getDigitalValue() {
        return digitalValue;
    }

    public PinReference getAnalogPinReference() {
        return analogPinReference;
    }

    public int getAnalogComparison() {
        return analogComparison;
    }

    public double getAnalogValue() {
        return analogValue;
    }

    /**
     * Returns the inner branch node, the same tree that getInternalProgramEntities and
     * doSubstituteReference reach through the wrapper.
     */
    public ExpressionBranchNode getExpression() {
        return expression.getExpression();
    }

    /**
     * Resets only on a real change of type, so a second digital setter keeps the pin the first one
     * set. Example: on a TIMER_WAIT node, setDigitalValueAndType(1) first resets waitTime to 1.0
     * and clears both pins, then stores 1.
     */
    private void ensureType(Type wanted) {
        if (type != wanted) {
            setTypeAndResetOthers(wanted);
        }
    }

    @Override
    public boolean isUndefined() {
        // Each wait type checks only its own fields; UNDEFINED reaches default and reports true.
        switch (type) {
            case NO_WAIT:
                return false;
            case TIMER_WAIT:
                // Zero counts as defined, so a wait of 0 is valid; only a negative time makes the
                // node undefined.
                return waitTime < 0;
            case DIGITAL_SENSOR_WAIT:
                // Null is checked first, as reset leaves the pin null until a pin setter runs.
                return digitalPinReference == null || digitalPinReference.isUndefined();
            case ANALOG_SENSOR_WAIT:
                return analogPinReference == null || analogPinReference.isUndefined();
            case EXPRESSION_WAIT:
                return expression.isUndefined();
            default:
                return true;
        }
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // scriptBegin and scriptEnd bracket the node's output, with the program label written
        // first inside them.
        scriptBegin(writer);
        writer.writeProgramLabel(this);
        // For TIMER_WAIT this is null, since getWaitCondition has no timer case; the sleep branch
        // does not use it.
        String condition = getWaitCondition();
        if (type == Type.TIMER_WAIT) {
            // A timer wait writes a single sleep of waitTime, for example 1.0 for a new timer
            // node.
            writer.sleep(waitTime);
        } else if (condition != null) {
            // The loop runs while the condition is still false and syncs on each pass. With a
            // digital getter written as X and value 1, the loop condition is not(X == True).
            writer.whileCondition("not(" + condition + ")");
            writer.sync();
            writer.end();
        }
        scriptEnd(writer);
        return writer;
    }

    /** The condition the wait ends on, or null when it waits on none. */
    private String getWaitCondition() {
        switch (type) {
            case DIGITAL_SENSOR_WAIT:
                // Example: digitalValue 0 gives the getter text followed by == False.
                return digitalPinReference.dereference().generateGetterScriptCode() + " == " + (digitalValue != 0 ? "True" : "False");
            case ANALOG_SENSOR_WAIT:
                // analogComparison 0 selects >, any other value selects <; with comparison 1 and
                // value 2.5 the text ends in < 2.5.
                return analogPinReference.dereference().generateGetterScriptCode() + (analogComparison == 0 ? " > " : " < ") + analogValue;
            case EXPRESSION_WAIT:
                // The expression supplies its own script text unchanged.
                return expression.getScriptCodeText();
            default:
                // NO_WAIT, TIMER_WAIT and UNDEFINED end here with null, which generateScriptCode
                // reads as no loop.
                return null;
        }
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> entities) {
        // Expression entities go in first, then each pin reference that is set. Null pins are
        // skipped, so a fresh node adds only what its empty expression reports.
        expression.getExpression().getProgramEntities(entities);
        if (digitalPinReference != null) {
            entities.add(digitalPinReference);
        }
        if (analogPinReference != null) {
            entities.add(analogPinReference);
        }
    }

    @Override
    protected boolean doSubstituteReference(Object original, Object substitute) {
        // The expression is tried first and its result is kept, so the method returns true when
        // any of the three places changed.
        boolean result = expression.getExpression().substituteReference(original, substitute);
        // The match is by identity, and only a PinReference substitute is taken. If both pins hold
        // the same original, both are replaced.
        if (digitalPinReference == original && substitute instanceof PinReference) {
            digitalPinReference = (PinReference) substitute;
            result = true;
        }
        if (analogPinReference == original && substitute instanceof PinReference) {
            analogPinReference = (PinReference) substitute;
            result = true;
        }
        return result;
    }

    @Override
    public WaitNode clone() {
        // Only the expression is deep-copied here, so edits to the copy's expression do not reach
        // this node; the pin fields keep whatever super.clone gave them.
        WaitNode copy = (WaitNode) super.clone();
        copy.expression = expression.clone();
        return copy;
    }

    @Override
    public String toString() {
        String name = LanguagePack.getCommandNamesResource().Wait();
        switch (type) {
            case TIMER_WAIT:
                // Example: a timer node with the default time reads as the name, a space and 1.0.
                return name + " " + waitTime;
            case DIGITAL_SENSOR_WAIT:
            case ANALOG_SENSOR_WAIT:
            case EXPRESSION_WAIT:
                // The isUndefined check keeps getWaitCondition from running on a missing pin or an
                // unset expression, so an undefined node shows just the name.
                return isUndefined() ? name : name + " " + getWaitCondition();
            default:
                return name;
        }
    }

    /**
     * Passes through the aspect with its own join point, then runs reset, which passes through it
     * again under its node-change annotation.
     */
    @CompoundProgramChange
    public void setTypeAndResetOthers(Type type) {
        // The join point records this node as both this and target, with the new type as its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(setTypeAndResetOthersJp, this, this, type);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure1(new Object[] { this, type, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Body run by WaitNode$AjcClosure1; it only defers to reset.
     */
    static final void setTypeAndResetOthers_aroundBody0(WaitNode node, Type type, JoinPoint point) {
        node.reset(type);
    }

    @ProgramNodeChange
    private void reset(Type type) {
        JoinPoint joinPoint = Factory.makeJP(resetJp, this, this, type);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure3(new Object[] { this, type, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Sets the new type and restores defaults: waitTime to 1.0 but analogValue to 0, both
     * comparison and digital value to 0, both pins to null and a new empty Expression wrapper. It
     * then signals a text change once.
     */
    static final void reset_aroundBody2(WaitNode node, Type type, JoinPoint point) {
        node.type = type;
        node.waitTime = DEFAULT_WAIT_TIME;
        node.digitalPinReference = null;
        node.digitalValue = 0;
        node.analogPinReference = null;
        node.analogComparison = 0;
        node.analogValue = 0;
        node.expression = new Expression();
        node.textHasChanged();
    }

    @CompoundProgramChange
    public void setWaitTimeAndType(double waitTime) {
        // The double is boxed with Conversions, both for the join point and for the closure's
        // argument array.
        JoinPoint joinPoint = Factory.makeJP(setWaitTimeAndTypeJp, this, this, Conversions.doubleObject(waitTime));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure5(new Object[] { this, Conversions.doubleObject(waitTime), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setWaitTimeAndType_aroundBody4(WaitNode node, double waitTime, JoinPoint point) {
        // Order matters: ensureType may reset waitTime, so the given time is stored only after it.
        node.ensureType(Type.TIMER_WAIT);
        node.setWaitTime(waitTime);
    }

    @CompoundProgramChange
    public void setDigitalInputAndType(Pin pin) {
        JoinPoint joinPoint = Factory.makeJP(setDigitalInputAndTypeJp, this, this, pin);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure7(new Object[] { this, pin, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setDigitalInputAndType_aroundBody6(WaitNode node, Pin pin, JoinPoint point) {
        node.ensureType(Type.DIGITAL_SENSOR_WAIT);
        // The service maps the Pin to a PinReference, which then goes through
        // setDigitalPinReference and its entity-change wrapping.
        node.setDigitalPinReference(node.programReferenceService.getPinReference(pin));
    }

    @CompoundProgramChange
    public void setDigitalValueAndType(int digitalValue) {
        JoinPoint joinPoint = Factory.makeJP(setDigitalValueAndTypeJp, this, this, Conversions.intObject(digitalValue));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure9(new Object[] { this, Conversions.intObject(digitalValue), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setDigitalValueAndType_aroundBody8(WaitNode node, int digitalValue, JoinPoint point) {
        node.ensureType(Type.DIGITAL_SENSOR_WAIT);
        node.setDigitalValue(digitalValue);
    }

    @CompoundProgramChange
    public void setAnalogInputAndType(Pin pin) {
        JoinPoint joinPoint = Factory.makeJP(setAnalogInputAndTypeJp, this, this, pin);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure11(new Object[] { this, pin, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogInputAndType_aroundBody10(WaitNode node, Pin pin, JoinPoint point) {
        // A switch from another type clears the threshold and comparison before the new pin is
        // stored.
        node.ensureType(Type.ANALOG_SENSOR_WAIT);
        node.setAnalogPinReference(node.programReferenceService.getPinReference(pin));
    }

    @CompoundProgramChange
    public void setAnalogComparisonAndType(int analogComparison) {
        JoinPoint joinPoint = Factory.makeJP(setAnalogComparisonAndTypeJp, this, this, Conversions.intObject(analogComparison));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure13(new Object[] { this, Conversions.intObject(analogComparison), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogComparisonAndType_aroundBody12(WaitNode node, int analogComparison, JoinPoint point) {
        // On a node already of ANALOG_SENSOR_WAIT, the pin and threshold stay; only the comparison
        // changes.
        node.ensureType(Type.ANALOG_SENSOR_WAIT);
        node.setAnalogComparison(analogComparison);
    }

    @CompoundProgramChange
    public void setAnalogValueAndType(double analogValue) {
        JoinPoint joinPoint = Factory.makeJP(setAnalogValueAndTypeJp, this, this, Conversions.doubleObject(analogValue));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure15(new Object[] { this, Conversions.doubleObject(analogValue), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogValueAndType_aroundBody14(WaitNode node, double analogValue, JoinPoint point) {
        node.ensureType(Type.ANALOG_SENSOR_WAIT);
        node.setAnalogValue(analogValue);
    }

    @CompoundProgramChange
    public void setExpressionAndType(ExpressionBranchNode expression) {
        JoinPoint joinPoint = Factory.makeJP(setExpressionAndTypeJp, this, this, expression);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure17(new Object[] { this, expression, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setExpressionAndType_aroundBody16(WaitNode node, ExpressionBranchNode expression, JoinPoint point) {
        // A switch from another type first installs a fresh wrapper, so the branch node is set
        // inside a new Expression.
        node.ensureType(Type.EXPRESSION_WAIT);
        node.setExpression(expression);
    }

    @ProgramNodeChange
    public void setType(Type type) {
        JoinPoint joinPoint = Factory.makeJP(setTypeJp, this, this, type);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure19(new Object[] { this, type, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setType_aroundBody18(WaitNode node, Type type, JoinPoint point) {
        node.type = type;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setWaitTime(double waitTime) {
        JoinPoint joinPoint = Factory.makeJP(setWaitTimeJp, this, this, Conversions.doubleObject(waitTime));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure21(new Object[] { this, Conversions.doubleObject(waitTime), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * The time is stored as given, with no range check; a negative value makes isUndefined true
     * for a timer wait.
     */
    static final void setWaitTime_aroundBody20(WaitNode node, double waitTime, JoinPoint point) {
        node.waitTime = waitTime;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setDigitalPinReference(PinReference pinReference) {
        JoinPoint joinPoint = Factory.makeJP(setDigitalPinReferenceJp, this, this, pinReference);
        // Outer layer: ProgramUndoRedoAspect gets closure 25, whose body hands a second closure to
        // ProgramEntitiesChangeAspect.
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure25(new Object[] { this, pinReference, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Inner hop: it reuses the outer join point instead of building a new one.
     */
    static final void setDigitalPinReference_aroundBody24(WaitNode node, PinReference pinReference, JoinPoint point) {
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure23(new Object[] { node, pinReference, point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Innermost body, reached through WaitNode$AjcClosure23. Besides reset and
     * doSubstituteReference, this is the only place the digital pin field is assigned.
     */
    static final void setDigitalPinReference_aroundBody22(WaitNode node, PinReference pinReference, JoinPoint point) {
        node.digitalPinReference = pinReference;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setDigitalValue(int digitalValue) {
        JoinPoint joinPoint = Factory.makeJP(setDigitalValueJp, this, this, Conversions.intObject(digitalValue));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure27(new Object[] { this, Conversions.intObject(digitalValue), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setDigitalValue_aroundBody26(WaitNode node, int digitalValue, JoinPoint point) {
        // Any int is stored, and getWaitCondition treats every nonzero value as True.
        node.digitalValue = digitalValue;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setAnalogPinReference(PinReference pinReference) {
        JoinPoint joinPoint = Factory.makeJP(setAnalogPinReferenceJp, this, this, pinReference);
        // Same two layers as the digital pin setter: undo aspect outside, entities aspect inside.
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure31(new Object[] { this, pinReference, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogPinReference_aroundBody30(WaitNode node, PinReference pinReference, JoinPoint point) {
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure29(new Object[] { node, pinReference, point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogPinReference_aroundBody28(WaitNode node, PinReference pinReference, JoinPoint point) {
        node.analogPinReference = pinReference;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setAnalogComparison(int analogComparison) {
        JoinPoint joinPoint = Factory.makeJP(setAnalogComparisonJp, this, this, Conversions.intObject(analogComparison));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure33(new Object[] { this, Conversions.intObject(analogComparison), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogComparison_aroundBody32(WaitNode node, int analogComparison, JoinPoint point) {
        // Any int is stored; getWaitCondition maps 0 to > and every other value to <.
        node.analogComparison = analogComparison;
        node.textHasChanged();
    }

    @ProgramNodeChange
    public void setAnalogValue(double analogValue) {
        JoinPoint joinPoint = Factory.makeJP(setAnalogValueJp, this, this, Conversions.doubleObject(analogValue));
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure35(new Object[] { this, Conversions.doubleObject(analogValue), joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setAnalogValue_aroundBody34(WaitNode node, double analogValue, JoinPoint point) {
        node.analogValue = analogValue;
        node.textHasChanged();
    }

    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expression) {
        JoinPoint joinPoint = Factory.makeJP(setExpressionJp, this, this, expression);
        // Wrapped in both aspects, like the pin setters, because the expression also contributes
        // program entities.
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure39(new Object[] { this, expression, joinPoint }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setExpression_aroundBody38(WaitNode node, ExpressionBranchNode expression, JoinPoint point) {
        ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
                new WaitNode$AjcClosure37(new Object[] { node, expression, point }).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    static final void setExpression_aroundBody36(WaitNode node, ExpressionBranchNode expression, JoinPoint point) {
        // Replaces the tree inside the existing wrapper, so the wrapper object itself stays the
        // same.
        node.expression.setExpression(expression);
        node.textHasChanged();
    }

    /*************************************************************************************************
     * AspectJ join point static parts
     *************************************************************************************************/
    private static final JoinPoint.StaticPart setTypeAndResetOthersJp;
    private static final JoinPoint.StaticPart resetJp;
    private static final JoinPoint.StaticPart setWaitTimeAndTypeJp;
    private static final JoinPoint.StaticPart setDigitalInputAndTypeJp;
    private static final JoinPoint.StaticPart setDigitalValueAndTypeJp;
    private static final JoinPoint.StaticPart setAnalogInputAndTypeJp;
    private static final JoinPoint.StaticPart setAnalogComparisonAndTypeJp;
    private static final JoinPoint.StaticPart setAnalogValueAndTypeJp;
    private static final JoinPoint.StaticPart setExpressionAndTypeJp;
    private static final JoinPoint.StaticPart setTypeJp;
    private static final JoinPoint.StaticPart setWaitTimeJp;
    private static final JoinPoint.StaticPart setDigitalPinReferenceJp;
    private static final JoinPoint.StaticPart setDigitalValueJp;
    private static final JoinPoint.StaticPart setAnalogPinReferenceJp;
    private static final JoinPoint.StaticPart setAnalogComparisonJp;
    private static final JoinPoint.StaticPart setAnalogValueJp;
    private static final JoinPoint.StaticPart setExpressionJp;

    static {
        // Each static part is built once when the class loads, and the setters pass them to
        // Factory.makeJP on every call.
        Factory factory = new Factory("WaitNode.java", WaitNode.class);
        setTypeAndResetOthersJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTypeAndResetOthers", "gui.program.WaitNode", "gui.program.WaitNode$Type", "type", "", "void"), 0);
        // Modifier string 2 marks reset as private, and 1 marks the public methods, matching the
        // java.lang.reflect.Modifier values.
        resetJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reset", "gui.program.WaitNode", "gui.program.WaitNode$Type", "type", "", "void"), 0);
        setWaitTimeAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWaitTimeAndType", "gui.program.WaitNode", "double", "waitTime", "", "void"), 0);
        setDigitalInputAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDigitalInputAndType", "gui.program.WaitNode", "com.ur.polyscope.viewfacade.pin.Pin", "pin", "", "void"), 0);
        setDigitalValueAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDigitalValueAndType", "gui.program.WaitNode", "int", "digitalValue", "", "void"), 0);
        setAnalogInputAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAnalogInputAndType", "gui.program.WaitNode", "com.ur.polyscope.viewfacade.pin.Pin", "pin", "", "void"), 0);
        setAnalogComparisonAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAnalogComparisonAndType", "gui.program.WaitNode", "int", "analogComparison", "", "void"), 0);
        setAnalogValueAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAnalogValueAndType", "gui.program.WaitNode", "double", "analogValue", "", "void"), 0);
        setExpressionAndTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExpressionAndType", "gui.program.WaitNode", "com.ur.swing.expression.ExpressionBranchNode", "expression", "", "void"), 0);
        setTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setType", "gui.program.WaitNode", "gui.program.WaitNode$Type", "type", "", "void"), 0);
        setWaitTimeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWaitTime", "gui.program.WaitNode", "double", "waitTime", "", "void"), 0);
        setDigitalPinReferenceJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDigitalPinReference", "gui.program.WaitNode", "com.ur.polyscope.pin.PinReference", "pinReference", "", "void"), 0);
        setDigitalValueJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDigitalValue", "gui.program.WaitNode", "int", "digitalValue", "", "void"), 0);
        setAnalogPinReferenceJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAnalogPinReference", "gui.program.WaitNode", "com.ur.polyscope.pin.PinReference", "pinReference", "", "void"), 0);
        setAnalogComparisonJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAnalogComparison", "gui.program.WaitNode", "int", "analogComparison", "", "void"), 0);
        setAnalogValueJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAnalogValue", "gui.program.WaitNode", "double", "analogValue", "", "void"), 0);
        setExpressionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExpression", "gui.program.WaitNode", "com.ur.swing.expression.ExpressionBranchNode", "expression", "", "void"), 0);
    }

    /**
     * Names WaitCard as the panel class for this node.
     */
    public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
        return WaitCard.class;
    }
}
