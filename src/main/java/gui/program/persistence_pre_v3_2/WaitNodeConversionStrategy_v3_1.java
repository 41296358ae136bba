/*
 * Converts a WaitNode to and from its persisted form. The wait type goes into a "type" attribute,
 * and only the child elements that type uses are written as child nodes. When reading,
 * canUnmarshalFrom accepts any reader that carries the type attribute, and createNode gets an
 * empty node from the entity factory. readFromAttributes sets the type before the children are
 * read, because tryReadFromChildNode needs that type to decide whether a shared "pin" element is
 * an analog or a digital reference.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.program.EntityFactory;
import gui.program.WaitNode;
import gui.program.persistence.ProgramNodeConversionStrategyBase;

import java.util.Collections;
import java.util.Map;

public class WaitNodeConversionStrategy_v3_1  extends ProgramNodeConversionStrategyBase<WaitNode>
{

    /**
     * Only the presence of this attribute is checked by canUnmarshalFrom; its value is resolved
     * when the attributes are read.
     */
    public static final String TYPE_ATTRIBUTE = "type";
    /**
     * Analog and digital waits both store their pin under this one element name, so the reader
     * tells them apart by the node's already-read type.
     */
    private static final String PIN_NODE = "pin";
    private static final String ANALOG_VALUE_NODE = "analogValue";
    private static final String ANALOG_COMPARISON_NODE = "analogComparison";
    private static final String DIGITAL_VALUE_NODE = "digitalValue";
    private static final String EXPRESSION_NODE = "expression";
    private static final String WAIT_TIME_NODE = "waitTime";
    /**
     * Supplies the empty node that createNode returns before the attributes and children are read
     * into it.
     */
    private final EntityFactory entityFactory;

    public WaitNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(WaitNode.class);

        this.entityFactory = entityFactory;
    }

       @Override
    public boolean canUnmarshalFrom(PersistReader reader)
    {
        // Any non-null value qualifies, whatever string it holds, so this check does not validate
        // the type name.
        if (reader.getStringAttribute(TYPE_ATTRIBUTE) != null)
        {
            // I'm a WaitNode_v3_1
            return true;
        }
        else
        {
            return false;
        }
    }
    @Override
    public void writeToAttributes(WaitNode node, PersistWriter writer)
    {
        WaitNode.Type type = node.getType();
        // The type is written as the enum's toString, while reading resolves the string through
        // the v3_0 name table.
        writer.addAttribute(TYPE_ATTRIBUTE, type.toString());
    }

    @Override
    public void writeToChildNodes(WaitNode node, PersistWriter writer)
    {
        WaitNode.Type type = node.getType();

        // Each type writes only its own elements, in a fixed order; for example,
        // ANALOG_SENSOR_WAIT writes pin, then analogComparison, then analogValue, and TIMER_WAIT
        // writes only waitTime.
        switch(type)
        {
            case TIMER_WAIT:
                writeWaitTime(node, writer);
                break;
            case DIGITAL_SENSOR_WAIT:
                writeDigitalPinReference(node, writer);
                writeDigitalValue(node, writer);
                break;
            case ANALOG_SENSOR_WAIT:
                writeAnalogPinReference(node, writer);
                writeAnalogComparison(node, writer);
                writeAnalogValue(node, writer);
                break;
            case EXPRESSION_WAIT:
                writeExpression(node, writer);
                break;
            // Any other type writes no child nodes, leaving only the type attribute.
            default:
                break;
        }

    }

    @Override
    protected WaitNode createNode(PersistReader reader)
    {
        return entityFactory.createWaitNode();
    }

    @Override
    public void readFromAttributes(WaitNode node, PersistReader reader)
    {
        // Maps the stored string back to the enum through the name table held by
        // WaitNodeConversionStrategy_v3_0.
        WaitNode.Type type = WaitNodeConversionStrategy_v3_0.TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE));
        node.setType(type);

    }

    @Override
    public boolean tryReadFromChildNode(WaitNode node, PersistReader reader)
    {
        // Depends on readFromAttributes having already set the type; otherwise a pin element
        // cannot be routed.
        WaitNode.Type type = node.getType();
        String nodeName = reader.getNodeName();

        if (EqualsUtil.equals(nodeName, PIN_NODE))
        {
            // A pin element under a timer or expression wait still counts as handled (true is
            // returned), but it is not stored.
            if (type == WaitNode.Type.ANALOG_SENSOR_WAIT)
            {
                node.setAnalogPinReference(readPinReference(reader));
            }
            else if (type == WaitNode.Type.DIGITAL_SENSOR_WAIT)
            {
                node.setDigitalPinReference(readPinReference(reader));
            }
        }
        else if (EqualsUtil.equals(nodeName, ANALOG_VALUE_NODE))
        {
            readAnalogValue(node, reader);
        }
        else if (EqualsUtil.equals(nodeName, ANALOG_COMPARISON_NODE))
        {
            readAnalogComparison(node, reader);
        }
        else if (EqualsUtil.equals(nodeName, DIGITAL_VALUE_NODE))
        {
            readDigitalValue(node, reader);
        }
        else if (EqualsUtil.equals(nodeName, EXPRESSION_NODE))
        {
            readExpression(node, reader);
        }
        else if (EqualsUtil.equals(nodeName, WAIT_TIME_NODE))
        {
            readWaitTime(node, reader);
        }
        else
        {
            // Returning false reports that this child element was not consumed by this strategy.
            return false;
        }

        return true;
    }
    @Override
    public Map<String, Class<? extends WaitNode>> getClassAliases(boolean forMarshalling)
    {
        // The same single alias is returned whether or not the call is for marshalling.
        return Collections.singletonMap("WaitNode", WaitNode.class);
    }

    private void writeAnalogPinReference(WaitNode node, PersistWriter writer)
    {
        writePinReference(node.getAnalogPinReference(), writer);
    }

    private void writeDigitalPinReference(WaitNode node, PersistWriter writer)
    {
        writePinReference(node.getDigitalPinReference(), writer);
    }

    private void writePinReference(PinReference reference, PersistWriter writer)
    {
        // The pin reference is written as a value node, and readPinReference converts it back as a
        // PinReference.
        writer.writeNodeWithValue(PIN_NODE, reference);
    }

    private PinReference readPinReference(PersistReader reader)
    {
        return reader.convertContainedValue(PinReference.class);
    }

    private void writeAnalogValue(WaitNode node, PersistWriter writer)
    {
        writer.writeNodeWithValue(ANALOG_VALUE_NODE, node.getAnalogValue());
    }

    private void readAnalogValue(WaitNode node, PersistReader reader)
    {
        // Analog thresholds are doubles, while analogComparison and digitalValue are read as
        // integers.
        node.setAnalogValue(reader.getDoubleValue());
    }

    private void writeAnalogComparison(WaitNode node, PersistWriter writer)
    {
        writer.writeNodeWithValue(ANALOG_COMPARISON_NODE, node.getAnalogComparison());
    }

    private void readAnalogComparison(WaitNode node, PersistReader reader)
    {
        node.setAnalogComparison(reader.getIntegerValue());
    }

    private void writeDigitalValue(WaitNode node, PersistWriter writer)
    {
        writer.writeNodeWithValue(DIGITAL_VALUE_NODE, node.getDigitalValue());
    }

    private void readDigitalValue(WaitNode node, PersistReader reader)
    {
        node.setDigitalValue(reader.getIntegerValue());
    }

    private void writeExpression(WaitNode node, PersistWriter writer)
    {
        writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
    }

    private void readExpression(WaitNode node, PersistReader reader)
    {
        // The expression is restored through the reader's converter as an ExpressionBranchNode.
        node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
    }

    private void writeWaitTime(WaitNode node, PersistWriter writer)
    {
        writer.writeNodeWithValue(WAIT_TIME_NODE, node.getWaitTime());
    }

    private void readWaitTime(WaitNode node, PersistReader reader)
    {
        // The wait time is read back as a double, matching the value that writeWaitTime stores.
        node.setWaitTime(reader.getDoubleValue());
    }


}
