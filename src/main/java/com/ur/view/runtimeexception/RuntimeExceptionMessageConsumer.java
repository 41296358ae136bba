/*
 * Decodes the runtime-exception robot message from a DataInput. The payload holds two 4-byte ints
 * for the script line and column, followed by the message text, which fills the rest of
 * messageLength.
 */
package com.ur.view.runtimeexception;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.io.DataInput;
import java.io.IOException;

public class RuntimeExceptionMessageConsumer implements RobotMessageConsumer {

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        int lineNumber = stream.readInt();
        int columnNumber = stream.readInt();
        robotMessage.extraData = new ScriptWriter.ScriptPosition(lineNumber, columnNumber);
        int byteLen = 8;
        // For example, a messageLength of 20 leaves 12 bytes of text. A messageLength below 8
        // gives a negative length, and the array allocation in readString then throws.
        robotMessage.message = readString(stream, (messageLength - byteLen));
        // Reports the whole message length as consumed, because the two ints and the text together
        // use exactly messageLength bytes.
        return messageLength;
    }

    private String readString(DataInput dataInputStream, int len) throws IOException {
        byte[] data = new byte[len];
        dataInputStream.readFully(data, 0, len);
        // Decodes the bytes with the platform default charset.
        return new String(data);
    }

}
