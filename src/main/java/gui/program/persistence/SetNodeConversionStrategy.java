/*
 * Marshals set nodes to and from disk. The node's type goes into a "type" attribute through a
 * two-way table of enum values and names, and inherited helpers write and read the rest of the
 * payload. When writing children, the parent class writes its children first. A single digital
 * pulse node then gets one more child element, named after its type, that holds the pulse length
 * in seconds and a pin reference. When reading, the parent gets the first chance at each child
 * element. This class reads only an element the parent left unclaimed whose name matches the pulse
 * entry.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.math.Time;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;

import gui.program.EntityFactory;
import gui.program.persistence_pre_v3_2.SetNodeConversionStrategy_v3_1;
import gui.program.setnode.SetNode;
import gui.program.setnode.SingleDigitalPulseActionState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Conversion strategy used to marshal / unmarshal the SetNode to / from disk.
 */
public class SetNodeConversionStrategy extends SetNodeConversionStrategy_v3_1 {

  /**
   * Gives each set node type the name stored in the "type" attribute, and maps the name back.
   * getValue is used on write and getKey on read, so renaming an entry changes the file format.
   * The pulse entry's name is also the name of the pulse child element.
   */
  private static final BijectiveEnumMap<SetNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<SetNode.Type, String>(SetNode.Type.class)
      .put(SetNode.Type.UNDEFINED, "Undefined")
      .put(SetNode.Type.NO_ACTION, "NoAction")
      .put(SetNode.Type.DIGITAL_OUTPUT_ACTION, "DigitalOutput")
      .put(SetNode.Type.ANALOG_OUTPUT_ACTION, "AnalogOutput")
      .put(SetNode.Type.EXPRESSION_OUTPUT_ACTION, "ExpressionOutput")
      .put(SetNode.Type.INCREMENT_VARIABLE, "IncrementVariable")
      .put(SetNode.Type.SINGLE_DIGITAL_PULSE, "SingleDigitalPulseActionState")
      .seal();

  @Inject
  public SetNodeConversionStrategy(EntityFactory entityFactory, @Named("payload-with-cog") PersistComponent payloadComponent, @Named("tcp-reference") ConversionStrategy tcpComponent) {
    super(entityFactory, payloadComponent, tcpComponent);
  }

  @Override
  public void writeToAttributes(SetNode node, PersistWriter writer) {
    writer.addAttribute("type", TYPE_NAMES.getValue(node.getType()));
    writePayload(node, writer);
  }

  @Override
  public void readFromAttributes(SetNode node, PersistReader reader) {
    // The type is set before readPayload runs, so the payload reader sees the node's final type.
    node.setType(TYPE_NAMES.getKey(reader.getStringAttribute("type")));
    readPayload(node, reader);
  }

  @Override
  public Map<String, Class<? extends SetNode>> getTypeAliases(boolean forMarshalling) {
    Map<String, Class<? extends SetNode>> result = new HashMap<String, Class<? extends SetNode>>();
    // A new mutable map is built on each call, with "Set" as the only alias.
    result.put("Set", SetNode.class);
    return result;
  }

  @Override
  public void writeToChildNodes(SetNode node, PersistWriter writer) {
    // The parent's child elements are written first, so the pulse element always comes after them.
    super.writeToChildNodes(node, writer);

    // The pulse duration and pin reference are stored in a dedicated sub node
    if (node.getType() == SetNode.Type.SINGLE_DIGITAL_PULSE) {
      writer.startNode(TYPE_NAMES.getValue(SetNode.Type.SINGLE_DIGITAL_PULSE));
      // The duration is stored as plain seconds. handleSingleDigitalPulse reads it back with
      // Time.Unit.SECONDS, so both sides must use the same unit.
      writer.addAttribute("hiPulseInSeconds", node.getSingleDigitalPulseActionState().getTime().asDouble());
      writePinReference(node.getSingleDigitalPulseActionState().getPinReference(), writer);
      writer.endNode();
    }
  }

  @Override
  public boolean tryReadFromChildNode(SetNode node, PersistReader reader) {
    // When the parent claims the element, its result is returned and the pulse check is skipped.
    // Otherwise the pulse branch runs only if the element name matches, and any other element
    // yields false.
    boolean handledBySuper = super.tryReadFromChildNode(node, reader);
    if (!handledBySuper && isSingleDigitalPulse(reader)) {
      return handleSingleDigitalPulse(node, reader);
    }

    return handledBySuper;
  }

  private boolean handleSingleDigitalPulse(SetNode node, PersistReader reader) {
    // If hiPulseInSeconds is absent, the pulse length falls back to
    // SingleDigitalPulseActionState.DEFAULT_PULSE_TIME.
    double time = reader.getDoubleAttribute("hiPulseInSeconds", SingleDigitalPulseActionState.DEFAULT_PULSE_TIME.asDouble());
    PinReference pinReference = readPinReferenceFromChildOrNull(reader);
    // Replaces the node's whole pulse state. The pin reference is null when the pulse element has
    // no child.
    node.setSingleDigitalPulseActionState(new SingleDigitalPulseActionState(pinReference, Time.from(time, Time.Unit.SECONDS)));
    return true;
  }

  /**
   * Returns null when the pulse element has no child nodes, and does not move the reader in that
   * case.
   */
  private PinReference readPinReferenceFromChildOrNull(PersistReader reader) {
    PinReference pinReference = null;
    if (reader.hasMoreNodes()) {
      pinReference = readPinReferenceFromChild(reader);
    }
    return pinReference;
  }

  private PinReference readPinReferenceFromChild(PersistReader reader) {
    // Steps into the child and back out, so the caller finds the reader on the pulse element
    // again.
    reader.moveToChildNode();
    PinReference pinReference = readPinReference(reader);
    reader.moveToParentNode();
    return pinReference;
  }

  private boolean isSingleDigitalPulse(PersistReader reader) {
    return reader.isNode(TYPE_NAMES.getValue(SetNode.Type.SINGLE_DIGITAL_PULSE));
  }

}
