/*
 * Writes a Modbus info message byte by byte, feeds it to the message consumer, and checks the
 * signal and unit values that a subscribed listener receives. The consumer reaches its interface
 * through an installation stub. The test waits on the Swing event thread before reading what was
 * received, and it unsubscribes even when an assertion fails.
 */
package com.ur.view.modbus;

import static org.junit.Assert.assertEquals;

import com.ur.view.constants.modbus.ModbusConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ModbusMessageConsumerTest {

    /** J19: the controller's Modbus info message reaches the Modbus screens with each signal's status and each unit's counters. */
    @Test
    public void readsSignalAndUnitStatusFromTheModbusInfoMessage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeInt(1);
        // Length prefix 4 for the four ASCII bytes of "door".
        data.writeShort(4);
        data.writeBytes("door");
        // Read back in order as the signal's value 1, response time 12 and time since the last
        // update 30.
        for (int each : new int[] {1, 12, 30}) {
            data.writeShort(each);
        }
        // The connection status takes a single byte, the enum's id; the listener sees it as 2.
        data.writeByte(ModbusConnection.CONNECTION_OK.getId());
        // Of these, 0 and 2 come back as failed sends and request timeouts, and 95 comes back as
        // 9.5, a tenth of the written value.
        for (int each : new int[] {0, 2, 95, 1, 24}) {
            data.writeShort(each);
        }
        // The IP address takes a fixed 16 bytes, padded with zero bytes after the eight ASCII
        // characters.
        data.write(Arrays.copyOf("10.0.0.5".getBytes(StandardCharsets.US_ASCII), 16));
        // Read back as failedConnects 3, invalidPackets 0 and lastConnectErrorCode -1, so the last
        // short keeps its sign.
        for (int each : new int[] {3, 0, -1}) {
            data.writeShort(each);
        }
        byte[] payload = bytes.toByteArray();
        ModbusInterface modbusInterface = new ModbusInterface(null, null);
        ModbusMessageConsumer consumer = new ModbusMessageConsumer(new ModbusInstallation() {
            public ModbusInterface getModbusInterface() {
                return modbusInterface;
            }

            public Modbus getModbus() {
                return null;
            }
        });
        List<ModbusInfoMessage> received = new CopyOnWriteArrayList<ModbusInfoMessage>();
        ModbusInfoMessageListener listener = received::add;
        ModbusInfoMessage.subscribe(listener);
        try {
            // consume returns the number of bytes it read, which must be the whole payload.
            assertEquals(payload.length, consumer.consume(new DataInputStream(new ByteArrayInputStream(payload)), payload.length));
            // An empty task run and awaited on the Swing thread makes anything the consumer queued
            // there run first.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            // The subscription is static, so it is removed in finally to keep it from outliving
            // the test.
            ModbusInfoMessage.unsubscribe(listener);
        }
        ModbusInfoMessage.Signal signal = received.get(0).getSignals().get(0);
        assertEquals(Arrays.asList("door", 1, 12, 30, 2, 0, 2, 9.5), Arrays.asList(signal.signal_name, signal.signal_value,
                signal.signal_responseTimeInMs, signal.signal_timeSinceLastUpdateInMs, signal.signal_connectionStatus,
                signal.signal_failedSend, signal.signal_requestTimeouts, signal.signal_avgResponseFrequency));
        ModbusInfoMessage.Unit unit = received.get(0).getUnitsInfoList().get(0);
        assertEquals(Arrays.asList("10.0.0.5", 3, 0, -1), Arrays.asList(unit.ipAddress, unit.failedConnects, unit.invalidPackets, unit.lastConnectErrorCode));
    }
}
