/*
 * Unchecked exception whose message names the Modbus type by its enum name.
 */
package gui.polyscope.setup;

import com.ur.view.constants.modbus.ModbusType;

public class UnknownSignalType extends RuntimeException
{
    public UnknownSignalType(ModbusType value)
    {
        super("Not a known signal type: " + value.name());
    }
}
