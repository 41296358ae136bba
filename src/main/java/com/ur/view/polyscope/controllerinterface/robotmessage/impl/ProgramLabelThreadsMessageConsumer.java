/*
 * Reads a program label threads robot message: a byte count of labels, then per label an int node
 * id and the thread's name ("" for the main program) and the label's text, each an unsigned short
 * byte length and UTF-8 bytes.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.log.logentry.robotmessage.LabelInfo;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;

import java.io.DataInput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ProgramLabelThreadsMessageConsumer implements RobotMessageConsumer {

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        int count = stream.readUnsignedByte();
        int consumed = 1;
        List<LabelInfo.LabelMessage> labels = new ArrayList<LabelInfo.LabelMessage>();
        for (int i = 0; i < count; i++) {
            int id = stream.readInt();
            byte[] threadName = readText(stream);
            byte[] message = readText(stream);
            consumed += 8 + threadName.length + message.length;
            labels.add(new LabelInfo.LabelMessage(id, new String(threadName, StandardCharsets.UTF_8), new String(message, StandardCharsets.UTF_8)));
        }
        robotMessage.setLabelinfo(new LabelInfo(labels));
        return consumed;
    }

    private static byte[] readText(DataInput stream) throws IOException {
        byte[] text = new byte[stream.readUnsignedShort()];
        stream.readFully(text);
        return text;
    }
}
