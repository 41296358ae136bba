/*
 * Converts a ModbusUnit to attributes (IP, sequential mode) plus one nested node per signal. It
 * reads back either that layout or an older layout marked by a "modbusUnits" node, in which the IP
 * and the signals are child nodes.
 */
package com.ur.view.modbus;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

public class ModbusUnitConversionStrategy extends ConversionStrategyTemplate<ModbusUnit> {

    private static final String IP_ADDRESS = "ipAddress";
    private static final String SEQUENTIAL_MODE = "sequentialMode";

    public ModbusUnitConversionStrategy() {
        super(ModbusUnit.class);
    }
	
    @Override
    public void marshal(ModbusUnit unit, PersistWriter writer) {
        writer.addAttribute(IP_ADDRESS, unit.getIP());
        writer.addAttribute(SEQUENTIAL_MODE, unit.isSequentialModeFlag());
        // getSignals also sets each signal's back-reference to this unit before it is written.
        for (ModbusSignal each : unit.getSignals()){
            writer.writeNodeWithTypeAndValue(ModbusSignal.class.getSimpleName(), each);
        }
    }

    @Override
    public ModbusUnit unmarshal(PersistReader reader) {
        ModbusUnit result = null;

        if(!reader.isNode("modbusUnits")) {
            // post 3.1 storage
            result = new ModbusUnit(reader.getStringAttribute(IP_ADDRESS));
            // The unit is new and its flag starts false, so this notifies listeners only when the
            // stored value is true; its restart loop has no signals yet.
            result.setSequentialModeFlag(reader.getBooleanAttribute(SEQUENTIAL_MODE));
            while (reader.hasMoreNodes()) {
                // Each addSignal fires a pin-added and an installation-modified notification.
                result.addSignal(reader.convertContainedValue(ModbusSignal.class));
            }
        } else {
            // 3.1 or prior installations format
            result = pre_3_1(reader);
        }

        return result;
    }

    /**
     * Any child whose name starts with "ip" creates the unit. Signals under "modbusSignals" are
     * converted with that unit passed in and then added to it. The outer child/parent moves keep
     * the reader where the caller left it.
     */
    private ModbusUnit pre_3_1(PersistReader reader) {
        ModbusUnit result = null;

        reader.moveToChildNode();
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.getNodeName().startsWith("ip")) {
                result = new ModbusUnit(reader.getStringValue());
            } else if (reader.isNode("modbusSignals")) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    result.addSignal(reader.convertContainedValue(result, ModbusSignal.class));
                    reader.moveToParentNode();
                }
            }
            reader.moveToParentNode();
        }

        reader.moveToParentNode();

        return result;
    }
	
}
