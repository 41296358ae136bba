/*
 * Reads IO expression nodes stored without an "ioName" attribute and resolves each to a
 * PinReference. The reference comes either from an embedded reference element or from a pin looked
 * up by the stored input flag, type code and index. canUnmarshalFrom makes this strategy and the
 * "ioName" strategy exclusive, and all three stored class names alias to ExpressionIONode. Without
 * a reference element, getPin first remaps type 0 indexes into the tool or analog ranges and then
 * picks from the matching IOService array; ProgramReferenceService turns the pin into the
 * reference. marshal writes nothing.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.view.domain.program.expression.ExpressionIONode;

import gui.program.services.ProgramReferenceService;

import java.util.HashMap;
import java.util.Map;

public class ExpressionIONodeConversionStrategy_v3_0 extends ConversionStrategyTemplate<ExpressionIONode> {
    /**
     * Type codes as stored. STANDARD_OUTPUT (0) doubles as a combined code whose index also covers
     * tool and analog pins (see getPin).
     */
    private static final int STANDARD_OUTPUT = 0;
    private static final int STANDARD_INPUT = 1;
    private static final int CONFIGURABLE_OUTPUT = 2;
    private static final int CONFIGURABLE_INPUT = 3;
    private static final int TOOL_OUTPUT = 4;
    private static final int TOOL_INPUT = 5;
    private static final int ANALOG_OUTPUT = 6;
    private static final int ANALOG_INPUT = 7;

    /**
     * Supplies the pin arrays that getPin indexes into.
     */
    private final IOService ioService;
    /**
     * Turns a looked-up Pin into the PinReference the node keeps.
     */
    private final ProgramReferenceService programReferenceService;


    public ExpressionIONodeConversionStrategy_v3_0(IOService ioService, ProgramReferenceService programReferenceService) {
        super(ExpressionIONode.class);
        this.ioService = ioService;
        this.programReferenceService = programReferenceService;
    }


    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        //only nodes without the "ioName" attribute are handled here; the others go to ExpressionIONodeConversionStrategy_v3_1
        return reader.getStringAttribute("ioName")
                == null;
    }


    @Override
    public void marshal(ExpressionIONode node, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionIONode unmarshal(PersistReader reader) {
        // Defaults used when a child is absent. With isInput false, type 0 and index 0, getPin
        // resolves to the first standard digital output.
        boolean isInput = false;
        int type = 0;
        int index = 0;
        PinReference pinReference = null;

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            String nodeName = reader.getNodeName();
            //reads the pin description or an old style reference, either "euromapSignal" or "modbusSignalProgramReference"
            if (EqualsUtil.equals("isInput", nodeName)) {
                isInput = reader.getBooleanValue();
            }
            else if (EqualsUtil.equals("type", nodeName)) {
                type = reader.getIntegerValue();
            }
            else if (EqualsUtil.equals("index", nodeName)) {
                index = reader.getIntegerValue();
            }
            else if (EqualsUtil.equals("euromapSignal", nodeName)) {
                // An embedded reference takes precedence over the type and index fields, because
                // the pin lookup below runs only while pinReference is null.
                pinReference = (PinReference)reader.convertContainedValue(PinReference.class);
            }
            else if (EqualsUtil.equals("modbusSignalProgramReference", nodeName)) {
                //only one reference is expected; if more than one is present, the last one read wins
                pinReference = (PinReference)reader.convertContainedValue(PinReference.class);
            }

            reader.moveToParentNode();
        }

        // The lookup runs only when neither reference element was found. An index beyond the
        // chosen array's length ends in an ArrayIndexOutOfBoundsException inside getPin.
        if (pinReference == null) {
            Pin<?> pin = getPin(isInput, type, index);
            pinReference = programReferenceService.getPinReference(pin);
        }

        return new ExpressionIONode(pinReference);
    }


    @Override
    public Map<String, Class<? extends ExpressionIONode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            Map<String, Class<? extends ExpressionIONode>> classAliases = new HashMap<>();

            //all classes will result in the same type when unmarshalling
            classAliases.put("gui.program.expression.ExpressionIONode", ExpressionIONode.class);
            // Signal node class names also resolve to ExpressionIONode; their "euromapSignal" or
            // "modbusSignalProgramReference" children are read in unmarshal.
            classAliases.put("gui.program.expression.ExpressionModbusSignalNode", ExpressionIONode.class);
            classAliases.put("gui.program.expression.ExpressionEuromapSignalNode", ExpressionIONode.class);

            return classAliases;
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }


    //for type STANDARD_OUTPUT the index also encodes tool and analog pins
    private Pin<?> getPin(boolean isInput, int type, int index) {
        // For type 0, the index range picks the pin family and isInput then picks input or output
        // within that family.
        if (type == STANDARD_OUTPUT) {
            // The greater-than-9 test must come before the greater-than-7 test, since 10 also
            // exceeds 7. Examples: index 12 with isInput true becomes ANALOG_INPUT index 2; index
            // 9 with isInput false becomes TOOL_OUTPUT index 1; index 5 with isInput true becomes
            // STANDARD_INPUT index 5.
            if (index > 9) {
                type = isInput ? ANALOG_INPUT : ANALOG_OUTPUT;
                index -= 10;
            }
            else if (index > 7) {
                type = isInput ? TOOL_INPUT : TOOL_OUTPUT;
                index -= 8;
            }
            else {
                type = isInput ? STANDARD_INPUT : STANDARD_OUTPUT;
            }
        }

        Pin<?> pin = null;
        // Type codes 1 to 7 keep their index unchanged. For example, type 2 with index 3 gives the
        // fourth configurable digital output.
        switch (type) {
            case STANDARD_OUTPUT:
                pin = ioService.getStandardDigitalOutputPins()[index];
                break;

            case STANDARD_INPUT:
                pin = ioService.getStandardDigitalInputPins()[index];
                break;

            case CONFIGURABLE_OUTPUT:
                pin = ioService.getConfigurableDigitalOutputPins()[index];
                break;

            case CONFIGURABLE_INPUT:
                pin = ioService.getConfigurableDigitalInputPins()[index];
                break;

            case TOOL_OUTPUT:
                pin = ioService.getToolDigitalOutputPins()[index];
                break;

            case TOOL_INPUT:
                pin = ioService.getToolDigitalInputPins()[index];
                break;

            case ANALOG_INPUT:
                // Analog inputs come from the full analog input list, while analog outputs below
                // use only the standard ones.
                pin = ioService.getAllAnalogInputPins()[index];
                break;

            case ANALOG_OUTPUT:
                pin = ioService.getStandardAnalogOutputPins()[index];
                break;

            default:
                // Any code outside 0 to 7 stops the read with an IllegalStateException that names
                // the code.
                throw new IllegalStateException("Not a known type " + type);
        }

        return pin;
    }

}
