/*
 * Decodes a key/value variable update from a byte stream. The layout is one unsigned length byte,
 * that many key bytes, and the rest of the payload as the value. Each byte becomes one char, so
 * only single-byte characters come through unchanged.
 */
package com.ur.view.variables;

import java.io.DataInput;
import java.io.IOException;

public class VariableUpdateMessage extends ProgramMessage implements VariableMessageConsumer.Parser {

    public String key;

    public String value;

    public VariableUpdateMessage(long timestamp) {
        super(timestamp);
    }

    @Override
    public VariableUpdateMessage parse(DataInput dataInputStream, int payloadLength, VariableUpdateStatistics statistics) throws IOException {
        int keyLength;
        keyLength = dataInputStream.readUnsignedByte();
        int offset = 1;
        char[] keydata = new char[keyLength];
        for (int i = 0; i < keydata.length; i++) {
            keydata[i] = (char)dataInputStream.readUnsignedByte();
            offset++;
        }
        // payloadLength includes the length byte, so it must be at least one plus the key length.
        // For example, payload 10 with key length 3 leaves offset at 4 and reads 6 value bytes.
        char[] extradata = new char[payloadLength - offset];
        for (int i = 0; i < extradata.length; i++) {
            extradata[i] = (char)dataInputStream.readUnsignedByte();
            offset++;
        }
        key = new String(keydata);
        value = new String(extradata);

        return this;
    }
}
