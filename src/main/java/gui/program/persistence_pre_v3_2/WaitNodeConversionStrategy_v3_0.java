/*
 * Reads WaitNode objects from pre-3.2 program files whose element has no type attribute; nothing
 * is written back. unmarshal hands the reader to a WaitNodeBuilder, which first gathers every
 * legacy value into its own fields. Only after that does it apply them to the node, because the
 * pin to wait on depends on both the wait type and the sensor indices. Sensor indices are resolved
 * to pins through the IO service, and those pins to pin references through the program reference
 * service. TYPE_NAMES maps the saved type strings to WaitNode.Type values.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.expression.Expression;

import gui.program.EntityFactory;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

/**
 * Handles converting instances of gui.program.WaitNode from pre-3.2
 * program files
 */
public class WaitNodeConversionStrategy_v3_0 extends ConversionStrategyTemplate<WaitNode>
{
    /**
     * Holds the values read from one legacy element. A new builder is created for each unmarshal
     * call, so these fields start at their defaults every time.
     */
    private class WaitNodeBuilder extends LegacyProgramNodeBuilder<WaitNode>
    {
        // private fields that will be used to build the new node object
        private Type type = Type.UNDEFINED;
        /**
         * Defaults used when the file leaves an entry out: type UNDEFINED and a wait time of 0.01.
         */
        private double waitTime = 0.01;

        /**
         * -1 means no digital sensor is selected, and getDigitalInput then returns null; the two
         * flags below choose which pin array the index addresses.
         */
        private int selectedDigitalSensor = -1;
        private boolean isConfigurableDigitalSensor = false;
        private boolean isToolDigitalSensor = false;
        /**
         * Filled from either a modbus or a Euromap signal element; if both appear, the one read
         * last wins.
         */
        private PinReference pinReference = null;
        private int digitalValue = 0;

        /**
         * -1 means no analog sensor is selected, and getAnalogInput then returns null.
         */
        private int selectedAnalogSensor = -1;
        private int analogComparison = 0;
        private double analogValue = 0;

        /**
         * Starts as an empty Expression, so a file without an expr element still has something to
         * pass to setExpression.
         */
        private Expression expression = new Expression();

        public WaitNodeBuilder(PersistReader reader)
        {
            super(WaitNode.class, reader);
        }

        @Override
        protected WaitNode createNode()
        {
            return entityFactory.createWaitNode();
        }

        @Override
        public boolean tryReadFromChildNode(WaitNode node, PersistReader reader)
        {
            // The legacy element is recognised by name. For it the node is populated even when
            // moveToDefaultNode fails, and in that case every setter below receives the defaults.
            if(EqualsUtil.equals("gui.program.WaitNode", reader.getNodeName()))
            {
                if(moveToDefaultNode(reader))
                {
                    // read all the instance data
                    while(reader.hasMoreNodes())
                    {
                        reader.moveToChildNode();
                        String nodeName = reader.getNodeName();
                        if(EqualsUtil.equals(nodeName, "type"))
                        {
                            // Reverse lookup from a saved string, such as DIGITAL_SENSOR_WAIT, to
                            // its Type.
                            type = TYPE_NAMES.getKey(reader.getStringValue());
                        }
                        else if(EqualsUtil.equals(nodeName, "selectedDigitalSensor"))
                        {
                            selectedDigitalSensor = reader.getIntegerValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "isConfigurableDigitalSensor"))
                        {
                            isConfigurableDigitalSensor = reader.getBooleanValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "isToolDigitalSensor"))
                        {
                            isToolDigitalSensor = reader.getBooleanValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "modbusSignalProgramReference"))
                        {
                            pinReference = (PinReference) reader
                                    .convertContainedValue(PinReference.class);
                        }
                        else if(EqualsUtil.equals(nodeName, "euromapSignal"))
                        {
                            pinReference = (PinReference) reader
                                    .convertContainedValue(PinReference.class);
                        }
                        else if(EqualsUtil.equals(nodeName, "digitalValue"))
                        {
                            digitalValue = reader.getIntegerValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "selectedAnalogSensor"))
                        {
                            selectedAnalogSensor = reader.getIntegerValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "analogValue"))
                        {
                            analogValue = reader.getDoubleValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "analogComparison"))
                        {
                            analogComparison = reader.getIntegerValue();
                        }
                        else if(EqualsUtil.equals(nodeName, "expr"))
                        {
                            expression = (Expression) reader.convertContainedValue(
                                    Expression.class);
                        }
                        else if(EqualsUtil.equals(nodeName, "waitTime"))
                        {
                            waitTime = reader.getDoubleValue();
                        }
                        reader.moveToParentNode();
                    }
                    moveOutOfDefaultNode(reader);
                }

                // set internal instance fields on the node
                node.setType(type);
                // Must come after the read loop, since the pin chosen depends on the type and on
                // the sensor fields gathered above.
                setPinReference(node, type);
                node.setDigitalValue(digitalValue);
                node.setAnalogValue(analogValue);
                node.setAnalogComparison(analogComparison);
                // Skips setExpression when the expr element converted to null and replaced the
                // default Expression.
                if(expression != null)
                {
                    node.setExpression(expression.getExpression());
                }
                node.setWaitTime(waitTime);

                return true;
            }
            return false;
        }

        /**
         * Only digital and analog sensor waits get a pin. For a digital wait, a pin found by index
         * is preferred over a stored pinReference; for an analog wait, only the index is used. Any
         * other type leaves the node's pin references as they are.
         */
        private void setPinReference(WaitNode result, Type type)
        {
            // Both lookups run whatever the type, so each non-negative index must fit its pin
            // array even when that pin is not used.
            Pin<?> digitalOutput = getDigitalInput();
            Pin<?> analogOutput = getAnalogInput();
            switch(type)
            {
                case DIGITAL_SENSOR_WAIT:
                {
                    if(digitalOutput != null)
                    {
                        result.setDigitalPinReference(
                                programReferenceService.getPinReference(digitalOutput));
                    }
                    else if(pinReference != null)
                    {
                        result.setDigitalPinReference(pinReference);
                    }
                    break;
                }
                case ANALOG_SENSOR_WAIT:
                {
                    if(analogOutput != null)
                    {
                        result.setAnalogPinReference(
                                programReferenceService.getPinReference(analogOutput));
                    }
                    break;
                }
                default:
                {
                }
            }
        }

        private Pin<?> getDigitalInput()
        {
            // Configurable takes precedence over tool. Without either flag, indices 0 to 7 address
            // standard inputs and higher indices address tool inputs shifted by 8: index 3 gives
            // standard pin 3, and index 9 gives tool pin 1.
            if(selectedDigitalSensor < 0)
            {
                return null;
            }
            else if(isConfigurableDigitalSensor)
            {
                return ioService.getConfigurableDigitalInputPins()[selectedDigitalSensor];
            }
            else if(isToolDigitalSensor)
            {
                return ioService.getToolDigitalInputPins()[selectedDigitalSensor];
            }
            else if(selectedDigitalSensor < 8)
            {
                return ioService.getStandardDigitalInputPins()[selectedDigitalSensor];
            }
            else
            {
                return ioService.getToolDigitalInputPins()[selectedDigitalSensor - 8];
            }
        }

        private Pin<?> getAnalogInput()
        {
            if(selectedAnalogSensor < 0)
            {
                return null;
            }
            else
            {
                // All analog inputs come from one array, so the saved index is used as it is.
                return ioService.getAllAnalogInputPins()[selectedAnalogSensor];
            }
        }
    }

    /**
     * Two-way map between Type values and the exact strings found in legacy files; seal is called
     * once all six entries are added.
     */
    static final BijectiveEnumMap<Type, String> TYPE_NAMES = new BijectiveEnumMap<Type, String>(
            Type.class)
                    .put(Type.UNDEFINED, "UNDEFINED").put(Type.NO_WAIT, "NO_WAIT")
                    .put(Type.TIMER_WAIT, "TIMER_WAIT")
                    .put(Type.DIGITAL_SENSOR_WAIT, "DIGITAL_SENSOR_WAIT")
                    .put(Type.ANALOG_SENSOR_WAIT, "ANALOG_SENSOR_WAIT")
                    .put(Type.EXPRESSION_WAIT, "EXPRESSION_WAIT")
                    .seal();

    private final EntityFactory entityFactory;
    private final ProgramReferenceService programReferenceService;
    /**
     * Supplies the pin arrays that the builder indexes into.
     */
    private final IOService ioService;

    public WaitNodeConversionStrategy_v3_0(EntityFactory entityFactory,
            ProgramReferenceService programReferenceService, IOService ioService)
    {
        super(WaitNode.class);
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
        this.ioService = ioService;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader)
    {
        // Only elements without a type attribute are handled here; a type attribute of any value
        // makes this strategy decline.
        if(reader.getStringAttribute("type") == null)
        {
            return true;
        }

        return false;
    }

    @Override
    public void marshal(WaitNode node, PersistWriter writer)
    {
        // we wont convert this file back to pre 3.2
    }

    @Override
    public WaitNode unmarshal(PersistReader reader)
    {
        return new WaitNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends WaitNode>> getClassAliases(boolean forMarshalling)
    {
        // Aliases apply only when reading; writing gets an empty map.
        if(forMarshalling)
        {
            return Collections.emptyMap();
        }

        return Collections.<String, Class<? extends WaitNode>> singletonMap("gui.program.WaitNode",
                WaitNode.class);
    }
}
