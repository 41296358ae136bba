/*
 * Stores an UntilIONode in the program's persisted form and rebuilds it. marshal writes the ioType
 * attribute, then the value attributes for that kind and, when a pin is chosen, a child node named
 * "pin". unmarshal reads ioType first, rebuilds the matching node from the same attribute names
 * and the optional pin child, then registers the node as the parent's selected type. Attribute
 * names must stay identical on both sides, or saved programs lose their values.
 */
package gui.program.until.types;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.until.UntilNode;
import com.ur.polyscope.program.nodes.until.persistence.UntilTypeConversionStrategy;
import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;
import com.ur.util.Optional;

public class UntilIOConversionStrategy implements UntilTypeConversionStrategy {

  private static final String TYPE = "ioType";

  private static final String PIN_NODE = "pin";
  private static final String ANALOG_VALUE = "analogValue";
  private static final String ANALOG_COMPARISON = "analogComparison";
  private static final String DIGITAL_VALUE = "digitalValue";

  public void marshal(UntilTypeNode toMarshal, PersistWriter writer) {
    UntilIONode node = (UntilIONode) toMarshal;
    UntilIONode.IOType type = node.getIOType();

    // Written first because unmarshal chooses its branch from this attribute.
    writer.addAttribute(TYPE, type);

    switch (type) {
      case DIGITAL_INPUT:
        writeDigitalValue(node, writer);
        writeDigitalPinReference(node, writer);
        break;
      case ANALOG_INPUT:
        writeAnalogComparison(node, writer);
        writeAnalogValue(node, writer);
        writeAnalogPinReference(node, writer);
        break;
      // NONE stores only the type attribute.
      default:
        break;
    }

  }

  public UntilTypeNode unmarshal(PersistReader reader, UntilNode parent) {
    UntilIONode.IOType type = reader.getEnumAttribute(TYPE, UntilIONode.IOType.class);
    UntilIONode node;

    switch (type) {
      case DIGITAL_INPUT:
        node = getDigitalUntilIO(reader);
        break;
      case ANALOG_INPUT:
        node = getAnalogUntilIO(reader);
        break;
      default:
        // NONE yields a node with no pin reference at all.
        node = new UntilIONode();
        break;
    }

    ((gui.program.until.UntilNode) parent).setSelectedTypeNode(node);

    return node;
  }

  private UntilIONode getDigitalUntilIO(PersistReader reader) {
    // The value is an attribute of the current node, so it is read before the reader moves into a
    // child; the pin starts out empty.
    DigitalPinReference digitalPinReference = new DigitalPinReference(reader.getBooleanAttribute(DIGITAL_VALUE));
    // Only the first child is looked at; if it is not named "pin", the node is built without a
    // pin.
    if (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      String nodeName = reader.getNodeName();
      if (PIN_NODE.equals(nodeName)) {
        digitalPinReference = new DigitalPinReference(Optional.of(readPinReference(reader)), digitalPinReference.getValue());
      }
      // Returns the reader to the parent element so the caller's reading position is restored.
      reader.moveToParentNode();
    }
    return new UntilIONode(digitalPinReference);
  }

  private UntilIONode getAnalogUntilIO(PersistReader reader) {
    // Comparison and threshold are read as attributes before descending, as in the digital case.
    AnalogPinReference analogPinReference = new AnalogPinReference(reader.getEnumAttribute(ANALOG_COMPARISON, AnalogPinReference.Comparision.class), reader.getDoubleAttribute(ANALOG_VALUE));
    if (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      String nodeName = reader.getNodeName();
      if (PIN_NODE.equals(nodeName)) {
        // Rebuilt rather than updated, since the pin is only passed in through the constructor.
        analogPinReference = new AnalogPinReference(Optional.of(readPinReference(reader)), analogPinReference.getComparision(), analogPinReference.getValue());
      }
      reader.moveToParentNode();
    }
    return new UntilIONode(analogPinReference);
  }

  public UntilTypeNode.Type getType() {
    return UntilTypeNode.Type.IO;
  }

  private void writeAnalogPinReference(UntilIONode node, PersistWriter writer) {
    // get() is safe only because marshal calls this for ANALOG_INPUT, whose constructor always
    // fills the analog reference; a missing pin writes no child.
    Optional<PinReference> pinReference = node.getAnalogPinReference().get().getPinReference();
    if (pinReference.isPresent()) {
      writePinReference(pinReference.get(), writer);
    }
  }

  private void writeDigitalPinReference(UntilIONode node, PersistWriter writer) {
    Optional<PinReference> pinReference = node.getDigitalPinReference().get().getPinReference();
    if (pinReference.isPresent()) {
      writePinReference(pinReference.get(), writer);
    }
  }

  private void writePinReference(PinReference reference, PersistWriter writer) {
    // Writes the pin as a child node; readPinReference converts the same child back.
    writer.writeNodeWithValue(PIN_NODE, reference);
  }

  private PinReference readPinReference(PersistReader reader) {
    return (PinReference) reader.convertContainedValue(PinReference.class);
  }

  private void writeAnalogValue(UntilIONode node, PersistWriter writer) {
    writer.addAttribute(ANALOG_VALUE, node.getAnalogPinReference().get().getValue());
  }

  private void writeAnalogComparison(UntilIONode node, PersistWriter writer) {
    writer.addAttribute(ANALOG_COMPARISON, node.getAnalogPinReference().get().getComparision());
  }

  private void writeDigitalValue(UntilIONode node, PersistWriter writer) {
    writer.addAttribute(DIGITAL_VALUE, node.getDigitalPinReference().get().getValue());
  }
}
