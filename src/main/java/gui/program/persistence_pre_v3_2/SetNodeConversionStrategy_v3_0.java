/*
 * Reads legacy Set node data, stored under the element name "gui.program.ActionNode", into a
 * SetNode; marshal writes nothing. unmarshal hands the reader to a new SetNodeBuilder. Its
 * tryReadFromChildNode first copies the legacy child values into builder fields. It then applies
 * them to the node: the type, pin references resolved through IOService and
 * ProgramReferenceService, the digital and analog values, the expression, the variable and the
 * payload. canUnmarshalFrom accepts only elements without a "type" attribute. getClassAliases maps
 * the legacy name to SetNode for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.application.XmlDataModel;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.expression.Expression;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.view.variables.core.Variable;

import gui.program.EntityFactory;
import gui.program.services.ProgramReferenceService;
import gui.program.setnode.SetNode;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class SetNodeConversionStrategy_v3_0 extends ConversionStrategyTemplate<SetNode> {

	private final EntityFactory entityFactory;

	private final ProgramReferenceService programReferenceService;

	private final IOService ioService;

	private final PersistComponent payloadComponent;

	/**
	 * Holds the values read from one legacy element until they are applied. Any field whose child
	 * element is absent keeps its default here.
	 */
	class SetNodeBuilder extends LegacyProgramNodeBuilder<SetNode> {

		private SetNode.Type type = SetNode.Type.UNDEFINED;
		/**
		 * A value of -1 means no digital output is selected, so getDigitalOutput returns null.
		 */
		private int selectedDigitalSensor = -1;
		private boolean configurableOutputIO = false;
		private boolean toolOutputIO = false;
		private boolean analogIO = false;
		private PinReference pinReference = null;
		private int digitalValue = 0;
		/**
		 * A value of -1 means no analog output is selected, so getAnalogOutput returns null.
		 */
		private int selectedAnalogSensor = -1;
		private double analogValue = 0;
		private Expression expression;
		private Variable selectedVariable;
		private String selectedVariableName;
		/**
		 * Gates whether payloadValue is exposed to the payload deserializer through the data model
		 * built in tryReadFromChildNode.
		 */
		boolean setPayloadValue = false;
		double payloadValue = 0;

		public SetNodeBuilder(PersistReader reader) {
			super(SetNode.class, reader);
		}

		@Override
		protected SetNode createNode() {
			return entityFactory.createSetNode();
		}

		@Override
		public boolean tryReadFromChildNode(SetNode node, PersistReader reader) {

			// Any other element returns false at once, and the node is left unchanged.
			if (!EqualsUtil.equals("gui.program.ActionNode", reader.getNodeName()))
				return false;

			// When there is no default node, every field keeps its default and the node still
			// receives them below, e.g. type UNDEFINED and digital value 0.
			if (moveToDefaultNode(reader)) {
				while (reader.hasMoreNodes()) {
					reader.moveToChildNode();
					String nodeName = reader.getNodeName();
					if (EqualsUtil.equals(nodeName, "type")) {
						// Maps the stored string back through TYPE_NAMES, so "Not Supported"
						// yields SINGLE_DIGITAL_PULSE.
						type = TYPE_NAMES.getKey(reader.getStringValue());
					} else if (EqualsUtil.equals(nodeName, "selectedDigitalSensor")) {
						selectedDigitalSensor = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "configurableOutputIO")) {
						configurableOutputIO = reader.getBooleanValue();
					} else if (EqualsUtil.equals(nodeName, "toolOutputIO")) {
						toolOutputIO = reader.getBooleanValue();
					} else if (EqualsUtil.equals(nodeName, "analogIO")) {
						analogIO = reader.getBooleanValue();
					} else if (EqualsUtil.equals(nodeName, "modbusSignalProgramReference")) {
						// Both the Modbus and the Euromap signal elements fill the same
						// pinReference, so whichever appears later in the element wins.
						pinReference = reader.convertContainedValue(PinReference.class);
					} else if (EqualsUtil.equals(nodeName, "euromapSignal")) {
						pinReference = reader.convertContainedValue(PinReference.class);
					} else if (EqualsUtil.equals(nodeName, "digitalValue")) {
						digitalValue = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "selectedAnalogSensor")) {
						selectedAnalogSensor = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "analogValue")) {
						analogValue = reader.getDoubleValue();
					} else if (EqualsUtil.equals(nodeName, "expr")) {
						expression = reader.convertContainedValue( com.ur.swing.expression.Expression.class );
					} else if (EqualsUtil.equals(nodeName, "selectedVariable")) {
						selectedVariable = reader.convertContainedValue( Variable.class );
					} else if (EqualsUtil.equals(nodeName, "selectedVariableName")) {
						selectedVariableName = reader.getStringValue();
					} else if (EqualsUtil.equals(nodeName, "setPayloadValue")) {
						setPayloadValue = reader.getBooleanValue();
					} else if (EqualsUtil.equals(nodeName, "payloadValue")) {
						payloadValue = reader.getDoubleValue();
					}

					// Returning to the parent after each child keeps the reader at the default
					// node level, so hasMoreNodes walks siblings and unrecognised names are simply
					// skipped.
					reader.moveToParentNode();
				}
				moveOutOfDefaultNode(reader);
			}

			// Values are applied only after every child has been read, so the order of the stored
			// children does not matter here.
			node.setType(type);
			setPinReference(node, type);
			node.setDigitalValue(digitalValue);
			node.setAnalogValue(analogValue);
			if (expression != null) {
				node.setExpression(expression.getExpression());
			}
			if (selectedVariable != null) {
				node.setVariable(programReferenceService.getInstallationVariableReference(selectedVariable.getName()));
			}
			// This runs after the selectedVariable branch, so when both are stored the plain name
			// overrides the variable object's name.
			if (selectedVariableName != null) {
				node.setVariable(programReferenceService.getInstallationVariableReference(selectedVariableName));
			}

			// Only the "payload" key is served. get returns payloadValue when the flag is set and
			// NaN otherwise, ignoring defaultValue. isSet reports the flag for "payload" and false
			// for every other key.
			readPayload(node, new XmlDataModel(reader) {
				private static final String PAYLOAD_ATTRIBUTE = "payload";

				@Override
				public double get(String key, double defaultValue) {
					if(setPayloadValue && PAYLOAD_ATTRIBUTE.equals(key)) {
						return payloadValue;
					}
					return Double.NaN;
				}

				@Override
				public boolean isSet(String key) {
					if (PAYLOAD_ATTRIBUTE.equals(key)) {
						return setPayloadValue;
					} else {
						return false;
					}
				}
			});

			return true;
		}

		/**
		 * Protected so the payload conversion can be replaced, e.g. in a subclass. The injected
		 * "payload-with-cog" component turns the data model into the value given to
		 * setPayloadWithCog.
		 */
		protected void readPayload(SetNode node, DataModel reader) {
			node.setPayloadWithCog(payloadComponent.deserializer(reader));
		}

		/**
		 * Chooses the pin by priority. For digital output, a pin resolved from the index beats the
		 * stored pinReference. For expressions the order is digital index, then stored reference,
		 * then analog index. Analog output uses only the analog index, and other types set no pin.
		 */
		private void setPinReference(SetNode result, SetNode.Type type) {
			Pin<?> digitalOutput = getDigitalOutput();
			Pin<?> analogOutput = getAnalogOutput();
			switch (type) {
				case DIGITAL_OUTPUT_ACTION:
					if (digitalOutput != null) {
						result.setDigitalPinReference(programReferenceService.getPinReference(digitalOutput));
					}
					else if (pinReference != null) {
						result.setDigitalPinReference(pinReference);
					}
					break;
				case ANALOG_OUTPUT_ACTION:
					if (analogOutput != null) {
						result.setAnalogPinReference(programReferenceService.getPinReference(analogOutput));
					}
					break;
				case EXPRESSION_OUTPUT_ACTION: {
					if(digitalOutput != null) {
						result.setDigitalExpressionPinReference(programReferenceService.getPinReference(digitalOutput));
					}
					else if (pinReference != null) {
						result.setDigitalExpressionPinReference(pinReference);
					}
					else if (analogOutput != null) {
						result.setDigitalExpressionPinReference(programReferenceService.getPinReference(analogOutput));
					}
				}
				break;
				default:
					break;
			}
		}

		/**
		 * The flags are tested in order: configurable, tool, analog. With no flag set, the index
		 * is one combined range. Indexes 0 to 7 pick standard digital outputs, 8 and 9 pick tool
		 * outputs (8 gives tool 0), and 10 or above picks standard analog outputs (11 gives analog
		 * 1).
		 */
		private Pin<?> getDigitalOutput() {
			if (selectedDigitalSensor < 0) {
				return null;
			}
			if (configurableOutputIO) {
				return ioService.getConfigurableDigitalOutputPins()[selectedDigitalSensor];
			}
			if (toolOutputIO) {
				return ioService.getToolDigitalOutputPins()[selectedDigitalSensor];
			}
			if (analogIO) {
				return ioService.getStandardAnalogOutputPins()[selectedDigitalSensor];
			}
			if (selectedDigitalSensor < 8) {
				return ioService.getStandardDigitalOutputPins()[selectedDigitalSensor];
			}
			if (selectedDigitalSensor < 10) {
				return ioService.getToolDigitalOutputPins()[selectedDigitalSensor - 8];
			}
			return ioService.getStandardAnalogOutputPins()[selectedDigitalSensor - 10];
		}

		/**
		 * The analog index addresses the standard analog outputs directly, with no offset.
		 */
		private Pin<?> getAnalogOutput() {
			if (selectedAnalogSensor < 0) {
				return null;
			}
			return ioService.getStandardAnalogOutputPins()[selectedAnalogSensor];
		}

	}

	/**
	 * Two-way map between the enum and its stored strings. It is sealed once all seven entries are
	 * added.
	 */
	static final BijectiveEnumMap<SetNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<SetNode.Type, String>(SetNode.Type.class)
			.put(SetNode.Type.UNDEFINED, "UNDEFINED")
			.put(SetNode.Type.NO_ACTION, "NO_ACTION")
			.put(SetNode.Type.DIGITAL_OUTPUT_ACTION, "DIGITAL_OUTPUT_ACTION")
			.put(SetNode.Type.ANALOG_OUTPUT_ACTION, "ANALOG_OUTPUT_ACTION")
			.put(SetNode.Type.EXPRESSION_OUTPUT_ACTION, "EXPRESSION_OUTPUT_ACTION")
			.put(SetNode.Type.INCREMENT_VARIABLE, "INCREMENT_VARIABLE")
			.put(SetNode.Type.SINGLE_DIGITAL_PULSE, "Not Supported")
			.seal();

	@Inject
	public SetNodeConversionStrategy_v3_0(EntityFactory entityFactory, ProgramReferenceService programReferenceService, IOService ioService, @Named("payload-with-cog") PersistComponent payloadComponent) {
		super(SetNode.class);
		this.entityFactory = entityFactory;
		this.programReferenceService = programReferenceService;
		this.ioService = ioService;
		this.payloadComponent = payloadComponent;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// A null attribute means the element predates the "type" attribute form, so this strategy
		// claims it; any element carrying one is refused.
		if (reader.getStringAttribute("type") == null) {
			return true;
		}
		return false;
	}

	@Override
	public void marshal(SetNode node, PersistWriter writer) {
		//Not used
	}

	@Override
	public SetNode unmarshal(PersistReader reader) {
		// A fresh builder per call keeps the read state of one element from leaking into the next.
		return new SetNodeBuilder(reader).buildNode();
	}

	@Override
	public Map<String, Class<? extends SetNode>> getClassAliases(boolean forMarshalling) {
		// Writing registers no alias, so the legacy name is recognised only when reading.
		if(forMarshalling) {
			return Collections.emptyMap();
		}

		return Collections.singletonMap("gui.program.ActionNode", SetNode.class);
	}

}
