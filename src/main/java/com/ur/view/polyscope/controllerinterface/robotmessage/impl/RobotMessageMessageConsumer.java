/*
 * Parses one robot message packet. It reads a 10-byte header (timestamp, source and type) into a
 * new RobotMessage, then hands the remaining bytes to the RobotMessageConsumer mapped to that
 * type, and notifies the message's subscribers when that consumer asks for it. A type with no
 * mapped consumer has its body skipped. The consumed count is checked against the length prefix.
 * Each unknown type or length mismatch is logged and shown in an error dialog only the first time,
 * tracked in two sets that live as long as this object. initialize passes a RobotState to every
 * mapped consumer that implements EditRobotState.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.polyscope.controllerinterface.robotmessage.EditRobotState;

import gui.tools.DialogCreator;

import java.io.DataInput;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class RobotMessageMessageConsumer implements MessageConsumer {

    /**
     * Dispatch table from message type to the consumer that reads that type's body; it is supplied
     * by injection and looked up once per message.
     */
    private final Map<RobotMessageType, RobotMessageConsumer> robotMessageConsumers;
    /**
     * Types already reported as unsupported, so that report happens at most once per type.
     */
    private Set<RobotMessageType> unknownTypes = new HashSet<RobotMessageType>();
    /**
     * Types already reported for a length mismatch; consulted by handleWrongMessageLength.
     */
    private Set<RobotMessageType> typesWithWrongMessageLength = new HashSet<RobotMessageType>();

    private DialogCreator dialogCreator;


    @Inject
    public RobotMessageMessageConsumer(Map<RobotMessageType, RobotMessageConsumer> robotMessageConsumerSet, DialogCreator dialogCreator) {
        this.robotMessageConsumers = robotMessageConsumerSet;
        this.dialogCreator = dialogCreator;
    }

    /**
     * Consumers that do not implement EditRobotState are skipped, and every consumer that does
     * receives the same RobotState instance.
     */
    public void initialize(RobotState robotStateToEditHere) {
        // pass the correct RobotState to EditRobotState implementations
        for (RobotMessageConsumer each : robotMessageConsumers.values()) {
            if (each instanceof EditRobotState) {
                ((EditRobotState) each).initialize(robotStateToEditHere);
            }
        }
    }

    @Override
    public MessageType getPackageType() {
        return MessageType.ROBOT_MESSAGE;
    }

    public int consume(DataInput dataInputStream, int messageLength) throws IOException {

        // 8 [long] - timestamp
        // 1 [byte] - source
        // 1 [byte] - robot message type
        // consume the rest based on the robot message type

        RobotMessage robotMessage = new RobotMessage();

        robotMessage.timestamp = dataInputStream.readLong();
        robotMessage.source = MessageSource.byId(dataInputStream.readByte());
        robotMessage.type = RobotMessageType.byId(dataInputStream.readByte());
        // The header is 8 + 1 + 1 = 10 bytes and has already been read, so the consumer is given
        // messageLength - 10; for example, a 50-byte message leaves 40 for the body.
        int messageOffset = 10;

        if (robotMessageConsumers.containsKey(robotMessage.type)) {
            RobotMessageConsumer consumer = robotMessageConsumers.get(robotMessage.type);
            // Adds the count the consumer reports, not a count measured on the stream; a consumer
            // that returns 38 out of 40 leaves messageOffset at 48, which the check below then
            // catches.
            messageOffset += consumer.consume(dataInputStream, messageLength - messageOffset, robotMessage);
            if (consumer.sendNotification()) {
                sendNotification(robotMessage);
            }
        } else {
            logUnknownTypes(robotMessage.type);
            // The whole body of an unknown type is skipped, and the offset is then set to
            // messageLength so no mismatch is reported for it.
            dataInputStream.skipBytes(messageLength - messageOffset);

            // make sure to get to the end
            messageOffset = messageLength;
        }

        // With messageLength 50 and offset 48, handleWrongMessageLength(50, 48, type) reports the
        // problem and the offset is forced to 50, so consume always returns messageLength.
        if (messageLength != messageOffset) {
            handleWrongMessageLength(messageLength, messageOffset, robotMessage.type);

            // make sure to consume all input stream
            messageOffset = messageLength;
        }

        return messageOffset;
    }

    /**
     * Every consumer must consume the suggested data. If not, there is a mismatch between the message
     * length prefix and the actual message length, most likely a parsing error. Displays an error
     * message once per message type.
     */
    private void handleWrongMessageLength(int expected, int actual, RobotMessageType type) {
        if (!typesWithWrongMessageLength.contains(type)) {
            String errorMessage = type +
                    ": failed to parse full message, expected " + expected + ", but was " + actual;
            Log.error(errorMessage);
            dialogCreator.showErrorDialog(new ErrorMessage("Wrong message length", errorMessage), new OkDialogListener());
            typesWithWrongMessageLength.add(type);
        }
    }

    private void logUnknownTypes(RobotMessageType type) {
        if (!unknownTypes.contains(type)) {
            String errorMessage = "Unsupported RobotMessageType package type: " + type;
            Log.error(errorMessage);
            dialogCreator.showErrorDialog(new ErrorMessage("Unknown message type", errorMessage), new OkDialogListener());
            unknownTypes.add(type);
        }
    }

    private void sendNotification(RobotMessage robotMessage) {
        // The toString cache is cleared before subscribers are notified, and any Exception from
        // either call is logged and swallowed, so consume still returns normally.
        try {
            robotMessage.clearToStringCache();
            robotMessage.notifyAllSubscribers();
        } catch (Exception e) {
            Log.error("RobotMessage.notifyAllSubscribers failed: ", e);
        }
    }
}
