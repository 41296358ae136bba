/*
 * Converts a SetNode to and from its persisted element and back again. The type and the payload go
 * into attributes, and the TCP reference and the type-specific values go into child nodes. Writing
 * chooses which children to emit from the node's type. Reading relies on readFromAttributes having
 * set the type before tryReadFromChildNode runs, because a "pin" child is routed to the analog,
 * digital or expression pin setter by that type. Type names are written with Type.toString() but
 * read back through SetNodeConversionStrategy_v3_0.TYPE_NAMES, so the two spellings must agree for
 * a node to round-trip.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.application.XmlDataModel;
import com.ur.polyscope.persistence.ConversionStrategy;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.view.variables.InstallationVariableReference;

import gui.program.EntityFactory;
import gui.program.persistence.ProgramNodeConversionStrategyBase;
import gui.program.setnode.SetNode;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class SetNodeConversionStrategy_v3_1 extends ProgramNodeConversionStrategyBase<SetNode> {

  /**
   * Child element names; "pin" is shared by three output types, and its meaning comes only from
   * the node's type.
   */
  private static final String PIN_NODE = "pin";
  private static final String ANALOG_VALUE_NODE = "analogValue";
  private static final String DIGITAL_VALUE_NODE = "digitalValue";
  private static final String EXPRESSION_NODE = "expression";
  private static final String INSTALLATION_VARIABLE_NODE = "installationVariable";

  private final EntityFactory entityFactory;
  public static final String TYPE_ATTRIBUTE = "type";
  private final PersistComponent payloadComponent;
  /**
   * Delegate strategy for the TCP reference child, which is written for every type and checked
   * before any name match when reading.
   */
  private final ConversionStrategy tcpComponent;

  @Inject
  public SetNodeConversionStrategy_v3_1(EntityFactory entityFactory,
      @Named("payload-with-cog") PersistComponent payloadComponent,
      @Named("tcp-reference") ConversionStrategy tcpComponent) {
    super(SetNode.class);
    this.entityFactory = entityFactory;
    this.payloadComponent = payloadComponent;
    this.tcpComponent = tcpComponent;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // Any element carrying a type attribute is accepted, whatever its value; the value is only
    // checked later, in readFromAttributes.
    String type = reader.getStringAttribute(TYPE_ATTRIBUTE);
    if (type != null) {
      return true;
    }
    return false;
  }

  @Override
  public void writeToAttributes(SetNode node, PersistWriter writer) {
    SetNode.Type type = node.getType();
    // getType must be non-null here; the enum's toString() becomes the stored string, which
    // readFromAttributes maps back via the v3_0 name table.
    writer.addAttribute(TYPE_ATTRIBUTE, (type).toString());
    writePayload(node, writer);
  }

  @Override
  public void writeToChildNodes(SetNode node, PersistWriter writer) {
    // The TCP reference comes first and is independent of the type.
    tcpComponent.marshal(node.getTcpReference(), writer);

    // Each output type writes its pin and then its value; INCREMENT_VARIABLE writes only the
    // variable, and any type not listed gets no children beyond the TCP reference.
    switch (node.getType()) {

    case ANALOG_OUTPUT_ACTION:
      writeAnalogPinReference(node, writer);
      writeAnalogValue(node, writer);
      break;

    case DIGITAL_OUTPUT_ACTION:
      writeDigitalPinReference(node, writer);
      writeDigitalValue(node, writer);
      break;

    case EXPRESSION_OUTPUT_ACTION:
      writeDigitalExpressionPinReference(node, writer);
      writeExpression(node, writer);
      break;

    case INCREMENT_VARIABLE:
      writeInstallationVariable(node, writer);
      break;

    }

  }

  @Override
  protected SetNode createNode(PersistReader reader) {
    return entityFactory.createSetNode();
  }

  @Override
  public void readFromAttributes(SetNode node, PersistReader reader) {
    // The stored string is resolved through the v3_0 table, so this version shares that version's
    // type spellings.
    SetNode.Type type = SetNodeConversionStrategy_v3_0.TYPE_NAMES
        .getKey(reader.getStringAttribute(TYPE_ATTRIBUTE));
    node.setType(type);
    readPayload(node, reader);
  }

  @Override
  public boolean tryReadFromChildNode(SetNode node, PersistReader reader) {

    SetNode.Type type = node.getType();

    String nodeName = reader.getNodeName();
    // Asking the TCP strategy first means an element it accepts is never treated as a pin or
    // value, even if its name matches.
    if (this.tcpComponent.canUnmarshalFrom(reader)) {
      node.setTcpReference((DomainComponent) this.tcpComponent.unmarshal(reader));
    } else if (EqualsUtil.equals(nodeName, PIN_NODE)) {
      // The pin is read whatever the type; for a type other than the three output actions it is
      // discarded but still reported as consumed.
      PinReference pinReference = readPinReference(reader);
      if (type == SetNode.Type.ANALOG_OUTPUT_ACTION) {
        node.setAnalogPinReference(pinReference);
      } else if (type == SetNode.Type.DIGITAL_OUTPUT_ACTION) {
        node.setDigitalPinReference(pinReference);
      } else if (type == SetNode.Type.EXPRESSION_OUTPUT_ACTION) {
        node.setDigitalExpressionPinReference(pinReference);
      }
    } else if (EqualsUtil.equals(nodeName, ANALOG_VALUE_NODE)) {
      readAnalogValue(node, reader);
    } else if (EqualsUtil.equals(nodeName, DIGITAL_VALUE_NODE)) {
      readDigitalValue(node, reader);
    } else if (EqualsUtil.equals(nodeName, EXPRESSION_NODE)) {
      readExpression(node, reader);
    } else if (EqualsUtil.equals(nodeName, INSTALLATION_VARIABLE_NODE)) {
      readInstallationVariable(node, reader);
    } else {
      // Returning false leaves an unrecognised child to the caller.
      return false;
    }

    return true;
  }

  @Override
  public Map<String, Class<? extends gui.program.setnode.SetNode>> getTypeAliases(
      boolean forMarshalling) {
    Map<String, Class<? extends gui.program.setnode.SetNode>> result = new HashMap<String, Class<? extends gui.program.setnode.SetNode>>();
    result.put("SetNode", SetNode.class);
    // Both names resolve to SetNode on read, but only "SetNode" is offered when writing.
    if (!forMarshalling) {

      // Legacy alias, accepted only when reading

      result.put("ActionNode", SetNode.class);
    }
    return result;
  }

  protected void writePayload(SetNode node, PersistWriter writer) {
    // The payload is serialized into the element's attributes through an XmlDataModel over the
    // writer; readPayload reverses it from the reader in readFromAttributes.
    this.payloadComponent.serialize(((SetNode) node).getPayloadWithCog(),
        new XmlDataModel(writer));
  }

  protected void readPayload(SetNode node, PersistReader reader) {
    ((SetNode) node).setPayloadWithCog(this.payloadComponent
        .deserializer(new XmlDataModel(reader)));
  }

  private void writeAnalogPinReference(SetNode node, PersistWriter writer) {
    writePinReference(node.getAnalogPinReference(), writer);
  }

  private void writeDigitalPinReference(SetNode node, PersistWriter writer) {
    writePinReference(node.getDigitalPinReference(), writer);
  }

  private void writeDigitalExpressionPinReference(SetNode node, PersistWriter writer) {
    writePinReference(node.getDigitalExpressionPinReference(), writer);
  }

  protected void writePinReference(PinReference reference, PersistWriter writer) {
    // All three pin kinds share the same element name, so the type decides how it is read back.
    writer.writeNodeWithValue(PIN_NODE, reference);
  }

  protected PinReference readPinReference(PersistReader reader) {
    return (PinReference) reader.convertContainedValue(PinReference.class);
  }

  private void writeAnalogValue(SetNode node, PersistWriter writer) {
    // The primitive is boxed before being written; readAnalogValue reads it back with
    // getDoubleValue.
    writer.writeNodeWithValue(ANALOG_VALUE_NODE, Double.valueOf(node.getAnalogValue()));
  }

  private void readAnalogValue(SetNode node, PersistReader reader) {
    node.setAnalogValue(reader.getDoubleValue());
  }

  private void writeDigitalValue(SetNode node, PersistWriter writer) {
    // Stored as an Integer and read back with getIntegerValue.
    writer.writeNodeWithValue(DIGITAL_VALUE_NODE, Integer.valueOf(node.getDigitalValue()));
  }

  private void readDigitalValue(SetNode node, PersistReader reader) {
    node.setDigitalValue(reader.getIntegerValue());
  }

  private void writeExpression(SetNode node, PersistWriter writer) {
    writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
  }

  private void readExpression(SetNode node, PersistReader reader) {
    node.setExpression((ExpressionBranchNode) reader.convertContainedValue(ExpressionBranchNode.class));
  }

  private void writeInstallationVariable(SetNode node, PersistWriter writer) {
    // The variable reference is written as a converted value and read back by converting to
    // InstallationVariableReference.
    writer.writeNodeWithValue(INSTALLATION_VARIABLE_NODE, node.getVariable());
  }

  private void readInstallationVariable(SetNode node, PersistReader reader) {
    node.setVariable((InstallationVariableReference) reader
        .convertContainedValue(InstallationVariableReference.class));
  }
}
