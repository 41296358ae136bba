/*
 * Reads the body of one type of robot message from the controller stream into the message, and
 * tells whether the message's listeners are to hear of it.
 */
package com.ur.log.logentry.robotmessage;

import java.io.DataInput;
import java.io.IOException;

public interface RobotMessageConsumer {

    /** Returns how many bytes of the body it read. */
    int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException;

    boolean sendNotification();
}
