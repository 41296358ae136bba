/*
 * Writes every unit of the installation's Modbus interface under a "ModbusUnits" node, one "Unit"
 * child each, using ModbusUnitConversionStrategy. It reads them back by clearing the interface and
 * adding each converted unit. canUnmarshal and unmarshal both recognise the data by that node
 * name.
 */
package com.ur.view.modbus;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PersistIOPart;
import com.ur.polyscope.pin.service.IOService;

class PersistModbusPart implements PersistIOPart {

    private static final String MODBUS_UNITS = "ModbusUnits";

    public void marshal(IOService toMarshal, Installation installation, PersistWriter writer) {
        writer.startNode(MODBUS_UNITS);

        for(ModbusUnit each : installation.getComponent(ModbusComponent.class).getModbusInterface()) {
            writer.startNode("Unit");
            writer.writeContainedValue(each, new ModbusUnitConversionStrategy());
            writer.endNode();
        }

        writer.endNode();
    }

    public void unmarshal(Installation installation, PersistReader reader) {
        // Any other node is left untouched, so the interface keeps its current units.
        if(!reader.isNode(MODBUS_UNITS))
            return;

        ModbusInterface modbusInterface = installation.getComponent(ModbusComponent.class).getModbusInterface();
        // Cleared first so that loading replaces the units rather than adding to them.
        modbusInterface.clear();
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            modbusInterface.addUnit(reader.convertContainedValue(ModbusUnit.class));

            reader.moveToParentNode();
        }
    }

    public boolean canUnmarshal(PersistReader reader) {
        return reader.isNode(MODBUS_UNITS);
    }
}
