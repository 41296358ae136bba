/*
 * Reads the packages of one type from the controller stream. The controller link hands each
 * package whose type byte equals getPackageType to consume, with the payload's length; consume
 * returns how many bytes it read.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.comm.MessageType;

import java.io.DataInput;
import java.io.IOException;

public interface MessageConsumer {

    MessageType getPackageType();

    int consume(DataInput dataInputStream, int messageLength) throws IOException;

    /** Gives the consumer the robot state that the link keeps up to date. */
    void initialize(RobotState robotStateToEditHere);
}
