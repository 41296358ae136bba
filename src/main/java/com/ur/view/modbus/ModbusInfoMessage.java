/*
 * Holds one parsed Modbus status report, made of per-signal values and counters plus per-unit
 * connection statistics, and hands it to the Swing event thread. A parser fills an instance
 * through addSignal and addUnitInfo, then calls notifyAllSubscribers. That call stores the
 * instance in a shared static reference and keeps at most one Swing task queued at a time. The
 * task first pushes the values into the ModbusInterface given at construction, then passes the
 * same message to every listener added through the static subscribe. Because the listener set, the
 * queued flag and the latest reference are static, all instances share one delivery channel.
 */
package com.ur.view.modbus;

import com.ur.util.logging.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

class ModbusInfoMessage
{
    /**
     * Copy-on-write, so the Swing-thread loop over listeners is not disturbed by subscribe or
     * unsubscribe calls from other threads.
     */
    private static final CopyOnWriteArraySet<ModbusInfoMessageListener> modbusInfoMessageListenerSet = new CopyOnWriteArraySet<>();
    /**
     * True from the moment a delivery task is queued until that task starts running.
     */
    private static final AtomicBoolean notifySubscribersQueued = new AtomicBoolean(false);
    /**
     * Latest message paired with its interface; each notify overwrites it, and the queued task
     * reads whatever is newest when it runs.
     */
    private static final AtomicReference<SubscriptionReference> subscriptionReference = new AtomicReference<>();
    
    private final List<Unit> unitsInfoList;
    private Vector<Signal> signalValueList = new Vector<>();
    private ModbusInterface modbusInterface;

    public ModbusInfoMessage(ModbusInterface installationModbusInterface)
    {
        unitsInfoList = new ArrayList<>(8);
        modbusInterface = installationModbusInterface;
    }


    public static void subscribe( ModbusInfoMessageListener modbusInfoMessageListener )
    {
        modbusInfoMessageListenerSet.add( modbusInfoMessageListener );
        // Being a set, re-subscribing the same listener does not grow it; the warning repeats on
        // every subscribe while the size is above 10.
        if (modbusInfoMessageListenerSet.size() > 10)
	    	System.err.println("There are now " + modbusInfoMessageListenerSet.size() + " modbus message subscribers!");
    }
    
    
    public static boolean unsubscribe( ModbusInfoMessageListener modbusInfoMessageListener )
    {
        // Returns true only if the listener was registered.
        return modbusInfoMessageListenerSet.remove( modbusInfoMessageListener );
    }

    
    public void addSignal(String signalName, int value, int responseTime, int signalTimeSinceLastUpdateInMs, int signalConnectionStatus, int signalFailedSend, int signalRequestTimeouts, double signalAvgResponseFrequency)
    {
        signalValueList.add(new Signal(signalName, value, responseTime, signalTimeSinceLastUpdateInMs, signalConnectionStatus, signalFailedSend, signalRequestTimeouts, signalAvgResponseFrequency));
    }

    
    public Vector<Signal> getSignals()
    {
        // Returns the vector itself, so callers see and can change this message's signal list.
        return signalValueList;
    }


    public void addUnitInfo(Unit u)
    {
        // Nulls are rejected with InvalidParameterException, so the unit list never holds null.
        if(u == null) throw new InvalidParameterException();
        unitsInfoList.add(u);
    }


    public List<Unit> getUnitsInfoList() {
        return unitsInfoList;
    }



    static public class Signal
    {
        public final String signal_name;
        public final int signal_value;
        public final int signal_responseTimeInMs;
        public final int signal_timeSinceLastUpdateInMs;
        public final int signal_connectionStatus;
        public final int signal_failedSend;
        public final int signal_requestTimeouts;
        public final double signal_avgResponseFrequency;

        
        Signal(String name, int value, int responseTimeInMs, int signalTimeSinceLastUpdateInMs, int signalConnectionStatus, int signalFailedSend, int signalRequestTimeouts, double signalAvgResponseFrequency)
        {
            signal_name = name;
            signal_value = value;
            signal_responseTimeInMs = responseTimeInMs;
            signal_timeSinceLastUpdateInMs = signalTimeSinceLastUpdateInMs;
            signal_connectionStatus = signalConnectionStatus;
            signal_failedSend = signalFailedSend;
            signal_requestTimeouts = signalRequestTimeouts;
            signal_avgResponseFrequency = signalAvgResponseFrequency;
        }
    }

    
    public static class Unit {
        public final String ipAddress;
        public final int failedConnects, invalidPackets, lastConnectErrorCode;


        public Unit(String ipAddress, int failedConnects, int invalidPacket, int lastConnectErrorCode)
        {
            this.ipAddress = ipAddress;
            this.failedConnects = failedConnects;
            this.invalidPackets = invalidPacket;
            this.lastConnectErrorCode = lastConnectErrorCode;
        }


        public static Unit deserialize(DataInputStream inputByteStream) throws IOException
        {
            //read unit
            int muStatusLength = inputByteStream.readUnsignedShort();
            // 24 is the size of the whole record, including this 2-byte length: 2 + 16 name bytes
            // + three 2-byte fields.
            if(muStatusLength == 24) {
                byte[] buf = new byte[16];
                inputByteStream.readFully(buf);
                // Trim strips the padding of the fixed 16-byte address field; the error code is
                // read as a signed short, unlike the two counters.
                return new Unit(new String(buf).trim(),
                        inputByteStream.readUnsignedShort(),
                        inputByteStream.readUnsignedShort(),
                        inputByteStream.readShort());
            } else {
                Log.warning("Modbus unit: unsupported structure version  ("+muStatusLength+"), skipping");
                // The length counts itself, so only length minus 2 bytes remain; a record of
                // length 30 skips 28 bytes. The caller drops the returned null.
                inputByteStream.skipBytes(muStatusLength - 2);
                return null;
            }
        }
    }

    private static class SubscriptionReference {
        private final ModbusInfoMessage modbusInfoMessage;
        private final ModbusInterface modbusInterface;

        private SubscriptionReference(ModbusInfoMessage modbusInfoMessage, ModbusInterface modbusInterface) {
            this.modbusInfoMessage = modbusInfoMessage;
            this.modbusInterface = modbusInterface;
        }

        public ModbusInfoMessage getModbusInfoMessage() {
            return modbusInfoMessage;
        }

        public ModbusInterface getModbusInterface() {
            return modbusInterface;
        }
    }
    
    private static void handleModbusInfoMessageSwingThreadSafe() {
        // The flag is cleared before the reference is read, so a message arriving while this runs
        // queues a fresh task instead of being dropped.
        notifySubscribersQueued.set(false);

        // Never null here, because notifyAllSubscribers sets the reference before it queues this
        // task.
        SubscriptionReference reference = subscriptionReference.get();
        ModbusInfoMessage modbusInfoMessage = reference.getModbusInfoMessage();
        ModbusInterface modbusInterface = reference.getModbusInterface();

        // The interface is updated before listeners run, so listeners reading signal objects see
        // the new values.
        modbusInterface.updateModbusSignalStatus(modbusInfoMessage);

        for ( ModbusInfoMessageListener modbusInfoMessageListener : modbusInfoMessageListenerSet )
            modbusInfoMessageListener.handleModbusInfoMessage(modbusInfoMessage);
    }
    
    public void notifyAllSubscribers() throws InterruptedException {
        // Only the latest message is delivered; updates arriving while one is queued are coalesced.
        subscriptionReference.set(new SubscriptionReference(this, modbusInterface));

        // The reference is set before the flag is tested, so an already queued task delivers this
        // newer message instead of the older one.
        if ( notifySubscribersQueued.getAndSet(true) ) {
            Log.debug("Update already queued, notifying subscribers faster than UI thread can handle. Previous updates will be skipped.");
            return;
        }

        Runnable doWorkRunnable = ModbusInfoMessage::handleModbusInfoMessageSwingThreadSafe;
        SwingUtilities.invokeLater(doWorkRunnable);
    }


    @Override
    public String toString()
    {
        // Only name, value, response time, time since update and connection status are printed per
        // signal; the failed-send, timeout and frequency fields are left out.
        StringBuilder s = new StringBuilder();
        for(Signal sig: signalValueList)
        {
            s.append(sig.signal_name).append(": ").append(sig.signal_value).append(" response time = ").append(sig.signal_responseTimeInMs).append(", time since last update = ").append(sig.signal_timeSinceLastUpdateInMs).append(", connection status = ").append(sig.signal_connectionStatus);
            s.append("\n");
        }

        for(Unit unit: unitsInfoList)
        {
            s.append(unit.ipAddress).append(" failed connects = ").append(unit.failedConnects).append(", invalid packets = ").append(unit.invalidPackets).append(", last connect errno = ").append(unit.lastConnectErrorCode);
            s.append("\n");
        }

        return s.toString();
    }
}
