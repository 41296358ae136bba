/*
 * Makes robot messages of the program's own (source GUI, type TEXT) and tells the listeners.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

/**
 * Builds each message with the current time, source GUI, type TEXT and the given text. It sets the
 * title when a level is given, and only then notifies every listener and returns the message.
 */
public class RobotMessageProducer {

    public RobotMessage generateAndNotify(String text) {
        RobotMessage robotMessage = generate(text);
        robotMessage.notifyAllSubscribers();
        return robotMessage;
    }

    public RobotMessage generateTextAndNotify(ReportLevel level, String text) {
        RobotMessage robotMessage = generate(text);
        // The title is set before notifying because RobotMessage caches its toString, and a
        // listener that printed the message first would keep the text without the title. A null
        // level gives the title "null".
        robotMessage.title = String.valueOf(level);
        robotMessage.notifyAllSubscribers();
        return robotMessage;
    }

    private static RobotMessage generate(String text) {
        RobotMessage robotMessage = new RobotMessage();
        robotMessage.timestamp = System.currentTimeMillis();
        robotMessage.source = MessageSource.GUI;
        robotMessage.type = RobotMessageType.TEXT;
        robotMessage.message = text;
        return robotMessage;
    }
}
