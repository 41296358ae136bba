package com.ur.view.modbus;

interface ModbusInfoMessageListener
{
    /**
     * Event-Method
     * Method of the interface used for notifying the subscribers of any Message
     *
     *
     * @param message      the given message
     */
    void handleModbusInfoMessage(ModbusInfoMessage message);
}
