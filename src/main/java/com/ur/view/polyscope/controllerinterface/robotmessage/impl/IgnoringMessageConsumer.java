/*
 * Consumes a robot message body by skipping all of its bytes. It stores nothing on the
 * RobotMessage and never asks for subscribers to be notified.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

/**
 * Robot message consumer that ignores all content.
 */
public class IgnoringMessageConsumer implements RobotMessageConsumer {
    @Override
    public boolean sendNotification() {
        return false;
    }

    @Override
    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        // skip available data
        if (stream.skipBytes(messageLength) != messageLength) {
            throw new EOFException("Input stream too short, expected " + messageLength);
        }
        // Reports the full body as consumed, so RobotMessageMessageConsumer's length check sees no
        // mismatch.
        return messageLength;
    }
}
