/*
 * Models an until condition that ends a move when an I/O input matches: no input, a digital pin
 * with an expected value, or an analog pin with a comparison and threshold. ioType is fixed at
 * construction, and exactly one Optional is filled to match it: digital for DIGITAL_INPUT, analog
 * for ANALOG_INPUT, neither for NONE. getIfCondition, isUndefined and clone rely on that pairing
 * when they call get(). generateScriptCode needs setParent first, because it reads the movement
 * kind and until actions from the parent.
 */
package gui.program.until.types;

import com.ur.math.Acceleration;
import com.ur.math.AngularAcceleration;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.until.MoveThreadScriptParams;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.Optional;

import gui.program.until.UntilNode;

import java.util.Collection;

public class UntilIONode implements UntilTypeNode {

  /**
   * Fixed stop decelerations: 3 in SI units for linear stops and 180 degrees-based units for joint
   * stops, converted with asDouble.
   */
  private static final Acceleration DEFAULT_SPEED_DECELERATION = Acceleration.from(3d, Acceleration.Unit.SI);
  private static final AngularAcceleration DEFAULT_ANGLE_DECELERATION = AngularAcceleration.from(180d, AngularAcceleration.Unit.DEGREES);
  private UntilNode parent;

  public enum IOType {
    NONE,
    DIGITAL_INPUT,
    ANALOG_INPUT
  }

  private final IOType ioType;
  private Optional<DigitalPinReference> digitalPinReference;
  private Optional<AnalogPinReference> analogPinReference;

  public UntilIONode(DigitalPinReference pinReference) {
    this.ioType = IOType.DIGITAL_INPUT;
    this.digitalPinReference = Optional.of(pinReference);
    this.analogPinReference = Optional.empty();
  }

  public UntilIONode(AnalogPinReference pinReference) {
    this.ioType = IOType.ANALOG_INPUT;
    this.digitalPinReference = Optional.empty();
    this.analogPinReference = Optional.of(pinReference);
  }

  public UntilIONode() {
    this.ioType = IOType.NONE;
    this.digitalPinReference = Optional.empty();
    this.analogPinReference = Optional.empty();
  }

  public IOType getIOType(){
    return ioType;
  }

  @Override
  public String generateScriptCode(Optional<MoveThreadScriptParams> moveThreadScriptParams) {
    // Emits an if block on the input condition that kills the move thread when given one, stops
    // the arm, runs the parent's until actions, then ends the block.
    ScriptWriter writer = new ScriptWriter();
    writer.ifCondition(getIfCondition());
    if (moveThreadScriptParams.isPresent()) {
      writer.killThread(moveThreadScriptParams.get().threadHandle);
    }
    // A null parent throws here, so setParent must run before script generation.
    if (parent.isCartesianMovement()) {
      writer.stopl(DEFAULT_SPEED_DECELERATION.asDouble());
    } else {
      writer.stopj(DEFAULT_ANGLE_DECELERATION.asDouble());
    }
    parent.generateUntilActionsScript(writer);
    writer.end();
    return writer.generateScript();
  }

  private String getIfCondition() {
    String condition;
    switch (ioType) {
      case DIGITAL_INPUT:
        condition = digitalPinReference.get().getScript();
        break;
      case ANALOG_INPUT:
        condition = analogPinReference.get().getScript();
        break;
      default:
        // NONE gives the literal condition False, so the block never runs.
        condition = "False";
        break;
    }
    return condition;
  }

  @Override
  public boolean isUndefined() {
    boolean undefined;
    switch (ioType) {
      case DIGITAL_INPUT:
        // A digital condition is undefined when no pin is chosen, the pin is undefined, or the pin
        // it resolves to is not an input.
        undefined = !digitalPinReference.get().getPinReference().isPresent()
          || digitalPinReference.get().getPinReference().get().isUndefined()
          || !digitalPinReference.get().getPinReference().get().dereference().isInput();
        break;
      case ANALOG_INPUT:
        Optional<PinReference> pinReference = analogPinReference.get().getPinReference();
        // An analog condition has the same three checks plus one: an analog pin assigned to tool
        // communication also counts as undefined.
        undefined = !pinReference.isPresent()
          || pinReference.get().isUndefined()
          || !pinReference.get().dereference().isInput()
          || pinReference.get().dereference() instanceof AnalogIOPin && ((AnalogIOPin)pinReference.get().dereference()).isAssignedForToolComm();
        break;
      default:
        // NONE is always undefined.
        undefined = true;
        break;
    }
    return undefined;
  }

  @Override
  public void setParent(com.ur.polyscope.program.nodes.until.UntilNode parent) {
    this.parent = (UntilNode) parent;
  }

  @Override
  public UntilNode getParent() {
    return parent;
  }

  /**
   * The clone gets the same pin reference object and no parent; setParent must be called on it
   * before generating script.
   */
  @Override
  public UntilTypeNode clone() {
    UntilIONode clone;
    switch (ioType) {
      case DIGITAL_INPUT:
        clone = new UntilIONode(digitalPinReference.get());
        break;
      case ANALOG_INPUT:
        clone = new UntilIONode(analogPinReference.get());
        break;
      default:
        clone = new UntilIONode();
    }
    return clone;
  }

  @Override
  public Type getType() {
    return Type.IO;
  }

  public Optional<DigitalPinReference> getDigitalPinReference(){
    return digitalPinReference;
  }

  public Optional<AnalogPinReference> getAnalogPinReference(){
    return analogPinReference;
  }

  @Override
  public String toString() {
    // For a digital node this yields {UntilNode: {type: "IO", ioType: "DIGITAL_INPUT"}}.
    return new StringBuilder()
      .append("{UntilNode: {")
      .append("type: \"IO\", ioType: \"")
      .append(ioType.toString())
      .append("\"")
      .append("}}")
      .toString();
  }

  /**
   * I/O conditions stop with the fixed decelerations above; this getter throws RuntimeException on
   * every call.
   */
  public double getDeceleration() {
    throw new RuntimeException("We shouldn't use this method");
  }

  @Override
  public void setDeceleration(double a) {
    // not used in IO nodes
  }

  /**
   * Adds the pin reference held by this node; since only one Optional is filled, at most one entry
   * is added.
   */
  public void getInternalProgramEntities(Collection<Object> collection) {
    if (getDigitalPinReference().isPresent() && getDigitalPinReference().get().getPinReference().isPresent()) {
      collection.add(getDigitalPinReference().get().getPinReference().get());
    }
    if (getAnalogPinReference().isPresent() && getAnalogPinReference().get().getPinReference().isPresent()) {
      collection.add(getAnalogPinReference().get().getPinReference().get());
    }
  }

  /**
   * Matches by identity (==), not equals, and keeps the stored value or comparison while swapping
   * the pin; the digital pin is checked first.
   */
  public boolean doSubstituteReference(Object original, Object substitute) {
    // A non-PinReference original returns false; a substitute that is not a PinReference makes the
    // cast throw.
    if (!(original instanceof PinReference)) {
      return false;
    }
    if (getDigitalPinReference().isPresent()
      && getDigitalPinReference().get().getPinReference().isPresent()
      && original == getDigitalPinReference().get().getPinReference().get()) {

      digitalPinReference = Optional.of(
        new DigitalPinReference(
          Optional.of((PinReference)substitute),
          digitalPinReference.get().getValue()));
      return true;
    }
    if (getAnalogPinReference().isPresent()
      && getAnalogPinReference().get().getPinReference().isPresent()
      && original == getAnalogPinReference().get().getPinReference().get()) {

      analogPinReference = Optional.of(
        new AnalogPinReference(
          Optional.of((PinReference)substitute),
          getAnalogPinReference().get().getComparision(),
          getAnalogPinReference().get().getValue()));
      return true;
    }

    return false;
  }

}
