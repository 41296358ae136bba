/*
 * Parses the body of a controller MODBUS_INFO_MESSAGE into a ModbusInfoMessage and publishes it.
 * consume reads a signal count, then each signal as a length-prefixed name followed by a 13-byte
 * status block, then a unit count and unit records through a length-limited wrapper, advancing
 * byteCount with each read. The message is published only when no error was found and byteCount
 * equals messageLength exactly; otherwise a numbered error is logged. Any unread remainder is then
 * drained so the stream stays aligned for the next message.
 */
package com.ur.view.modbus;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class ModbusMessageConsumer implements MessageConsumer
{
    private final ModbusInstallation lookupService;


    @Inject
    public ModbusMessageConsumer(ModbusInstallation lookupService)
    {
        this.lookupService = lookupService;
    }


    @Override
    public MessageType getPackageType()
    {
        return MessageType.MODBUS_INFO_MESSAGE;
    }

    @SuppressWarnings({"Duplicates", "DuplicatedCode"})
    public int consume(DataInput dataInputStream, int messageLength ) throws IOException
    {
	    // messageOffset is what the caller gets back; byteCount drives every bounds check against
	    // messageLength and the final drain.
	    int messageOffset = 0;
        boolean messageHasError = false;
        int byteCount = 0;
        int signalsCount = 0;
        // The count needs 4 bytes; a shorter message reads nothing here and is later drained in
        // full.
        if (byteCount + 4 <= messageLength)
        {
            signalsCount = dataInputStream.readInt();
            messageOffset += 4;
            byteCount += 4;
            // Counts above 200 are treated as corrupt; readInt is signed, so a negative count
            // passes this check and reads no signals.
            if (signalsCount > 200)
            {
                Log.error("Modbus error -1: We received a modbus message but signalsCount = " + signalsCount + " which must mean that data is corrupted");
                messageHasError = true;
            }
        }
        else
        {
            Log.error("Modbus error 0: We received a modbus message but it did not contain a signals count variable");
            messageHasError = true;
        }

        if (!messageHasError)
        {
            // The interface is fetched per message, so it belongs to whatever installation is
            // current now.
            ModbusInfoMessage modbusInfoMessage = new ModbusInfoMessage(lookupService.getModbusInterface());

            int i = 0;
            if (signalsCount > 0)
            {
                int signalNameLength = 0;
                for (; i < signalsCount; ++i)
                {
                    // Needs strictly more than 2 bytes left: with byteCount 6 and messageLength 8,
                    // the length is not read and parsing stops.
                    if (byteCount + 2 < messageLength)
                    {
                        signalNameLength = dataInputStream.readUnsignedShort();
                        messageOffset += 2;
                        byteCount += 2;
                        // readUnsignedShort is never negative, so this rejects names longer than
                        // 20 bytes.
                        if (Math.abs(signalNameLength) > 20)
                        {
                            Log.error("Modbus error 1: signalNameLength > 20: signalNameLength = " + signalNameLength + ", signal number " + i + " in message");
                            messageHasError = true;
                            break;
                        }
                    }
                    else
                    {
                        Log.error("Modbus error 2: Could not read signal name length of signal number: " + i + ". Total number of signals = " + signalsCount);
                        messageHasError = true;
                        break;
                    }

                    char[] signalNameChars = new char[signalNameLength];

                    int j = 0;
                    for (; j < signalNameChars.length; ++j)
                    {
                        // byteCount is raised before the test, so a character is read only if the
                        // increased count stays below messageLength; on failure byteCount is one
                        // ahead of the bytes actually read.
                        if (++byteCount >= messageLength)
                        {
                            Log.error("Modbus error 3: Could not read character j = " + j + " of signalNameLength = " + signalNameLength + ". Total number of signals = " + signalsCount);
                            messageHasError = true;
                            break;
                        }
                        // Each byte becomes one char directly, with no charset decoding.
                        signalNameChars[j] = (char) dataInputStream.readByte();
                        messageOffset += 1;
                    }
                    if (messageHasError)
                    {
                        break;
                    }

                    String signalName = new String(signalNameChars);

                    // The status block is 2+2+2+1+2+2+2 = 13 bytes, so byteCount is advanced once
                    // for all of it.
                    if (byteCount + 12 + 1 <= messageLength)
                    {
                        byteCount += 13;
                        int signalStatusInt = dataInputStream.readUnsignedShort();
                        int signalResponseTimeInMs = dataInputStream.readUnsignedShort();
                        int signalTimeSinceLastUpdateInMs = dataInputStream.readUnsignedShort();
                        // The connection status is the only signed single-byte field in the block.
                        int signalConnectionStatus = dataInputStream.readByte();
                        int signalFailedSend = dataInputStream.readUnsignedShort();
                        int signalRequestTimeouts = dataInputStream.readUnsignedShort();
                        int responseFrequencyRaw = dataInputStream.readUnsignedShort();
                        // The frequency is sent in tenths, so raw 125 gives 12.5; raw 0xffff is
                        // mapped to -1 below.
                        double signalAvgResponseFrequency = responseFrequencyRaw / 10.0f;
                        if (responseFrequencyRaw == 0xffff) {
                            signalAvgResponseFrequency = -1;
                        }

                        modbusInfoMessage.addSignal(signalName, signalStatusInt, signalResponseTimeInMs, signalTimeSinceLastUpdateInMs, signalConnectionStatus, signalFailedSend, signalRequestTimeouts, signalAvgResponseFrequency);
                        messageOffset += 13;
                    }
                    else
                    {
                        Log.error("Modbus error 4: Could not read signal status of signal i=" + i + ", name=" + signalName + ", sigcount = " + signalsCount);
                        messageHasError = true;
                        break;
                    }
                }
            }

	        // The unit section is read whenever 2 bytes remain, even if the signal loop set
	        // messageHasError.
	        if (byteCount + 2 <= messageLength)
            {
                try
                {
                    // The wrapper allows only the messageLength minus byteCount bytes still left;
                    // the cast requires that the DataInput passed in is also an InputStream.
                    LimitedMessageLengthInputStreamWrapper messageDataInputStream =
                            new LimitedMessageLengthInputStreamWrapper((InputStream) dataInputStream, messageLength - byteCount);

                    //read all units
                    int modbusUnits = messageDataInputStream.readUnsignedShort();
                    for (i = 0; i < modbusUnits; i++) {
                        // Records with an unsupported version come back null and are skipped, but
                        // their bytes have still been consumed.
                        ModbusInfoMessage.Unit u = ModbusInfoMessage.Unit.deserialize(messageDataInputStream);
                        if(u != null)
                            modbusInfoMessage.addUnitInfo(u);
                    }

                    // The wrapper's position is how many unit bytes were read, and it is added to
                    // both counters.
                    messageOffset += messageDataInputStream.getCurrentPosition();
                    byteCount += messageDataInputStream.getCurrentPosition();
                } catch (LimitedMessageLengthInputStreamWrapper.ReadBeyondMessageEndException e) {
                    messageOffset += e.getBytesRead();
                    byteCount += e.getBytesRead();
                }
            }

            // We've finished reading the message
            try
            {
                // Publishing requires an exact byte match and no parse error.
                if(byteCount == messageLength && !messageHasError)
                {
                    modbusInfoMessage.notifyAllSubscribers();
                }
                else if(!(byteCount <= messageLength && byteCount >= messageLength) && !messageHasError)
                {
                    // Reached when byteCount differs from messageLength without any earlier error.
                    Log.error( "Modbus error 5: Bytes read does not match message length, message = " + modbusInfoMessage.toString() + ", signalsCount = " + signalsCount + ", messageLength = " + messageLength + ", byteCount = " + byteCount );
                }
                else if(messageHasError)
                {
                    Log.error("Modbus error 6: An error was detected during modbus message parsing");
                }
            }
            catch (Exception e)
            {
                // A failure while notifying is logged and not rethrown, so the drain and return
                // still happen.
                Log.error("Modbus error 7: ModbusInfoMessage.notifyAllSubscribers failed: ", e);
            }
        }
        else
        {
            Log.error("Modbus error 8: Could not extract modbus information from controller message");
        }

        // Drains what is left: with byteCount 10 and messageLength 13 the loop reads 3 bytes.
        // These drained bytes are not added to the returned messageOffset.
        if (byteCount < messageLength)
        {
            Log.error("Modbus error 9: too few bytes read, signalsCount = " + signalsCount + " messageLength = " + messageLength + ", byteCount = " + byteCount);
            Log.error("Reading rest of message...");
            while (++byteCount <= messageLength)
            {
                dataInputStream.readByte();
            }
            Log.error(" Reading rest of message done");
        }
        return messageOffset;
    }


    @Override
    public void initialize(RobotState robotStateToEditHere)
    {

    }
}
