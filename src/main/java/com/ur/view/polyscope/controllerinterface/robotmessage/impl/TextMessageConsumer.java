/*
 * Reads a text robot message. The whole body becomes RobotMessage.message, and subscribers are
 * notified.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;

import java.io.DataInput;
import java.io.IOException;

public class TextMessageConsumer implements RobotMessageConsumer {

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        // Treats every remaining byte as text and reports all of them as consumed.
        robotMessage.message = readString(stream, messageLength);
        return messageLength;
    }

    private String readString(DataInput dataInputStream, int len) throws IOException {
        // Decodes with the platform default charset. readFully throws EOFException if the stream
        // ends before len bytes arrive, and a negative len fails when the array is created.
        byte[] data = new byte[len];
        dataInputStream.readFully(data, 0, len);
        return new String(data);
    }

}
