/*
 * Reads a version robot message: a length-prefixed project name, major and minor bytes, bugfix and
 * build integers, then a build date that fills the rest of the body. The version text is stored as
 * the message and logged, the version is kept as the controller's, and subscribers are notified.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.util.logging.Log;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class VersionMessageConsumer implements RobotMessageConsumer {
    // fixed-size part of the message: name length, major, minor, bugfix, build number
    public static final int BASE_MESSAGE_LENGTH = 11;

    private final URVersionProvider urVersionProvider;

    @Inject
    public VersionMessageConsumer(URVersionProvider urVersionProvider) {
        this.urVersionProvider = urVersionProvider;
    }

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        int projectNameLength = stream.readUnsignedByte();
        String projectName = readMessage(stream, projectNameLength);
        int major = stream.readUnsignedByte();
        int minor = stream.readUnsignedByte();
        int bugfix = stream.readInt();
        int buildNumber = stream.readInt();

        // The build date gets whatever follows the name and the fixed fields; for example,
        // messageLength 30 with a 5-byte name leaves 30 - (5 + 11) = 14 bytes, where 11 is 1 + 1 +
        // 1 + 4 + 4.
        int bytesLeft = messageLength - (projectName.getBytes().length + BASE_MESSAGE_LENGTH);
        String buildDate = readMessage(stream, bytesLeft);

        // The build date only advances the stream and is left out of the text; name P with 3, 1,
        // 0, 1234 gives "P 3.1.0.1234".
        String message = projectName + " " + major + "." + minor + "." + bugfix + "." + buildNumber;
        robotMessage.message = message;
        urVersionProvider.setControllerVersion(new URVersion(major, minor, bugfix));
        Log.info(message);

        return BASE_MESSAGE_LENGTH + projectName.getBytes().length + buildDate.getBytes().length;
    }

    private static final String readMessage(DataInput input, int len) throws IOException {
        byte[] data = new byte[len];
        input.readFully(data, 0, len);
        return new String(data);
    }
}
