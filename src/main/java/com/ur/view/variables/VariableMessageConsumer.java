/*
 * Parses program state messages from the controller stream and passes the result to the variables
 * state callback. consume reads the common nine-byte header, an eight-byte timestamp and a subtype
 * byte, and picks the parser for that subtype to read the rest of the body. The parsed message is
 * then dispatched by the same subtype to the matching callback method. The return value is the
 * number of bytes consumed, or zero when the message is rejected.
 */
package com.ur.view.variables;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.ProgramStateMessageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class VariableMessageConsumer implements MessageConsumer {

	interface Parser {
		/**
		 * Receives the body length, which is the full message length minus the header.
		 */
		ProgramMessage parse(DataInput dis, int messageLength, VariableUpdateStatistics statistics) throws IOException;
	}

	private VariablesStateCallback messageListener;
	private VariableUpdateStatistics variableUpdateStatistics;
	
	@Inject
	private VariableMessageConsumer(VariablesStateCallback messageListener,
      VariableUpdateStatistics variableUpdateStatistics) {
		this.messageListener = messageListener;
		this.variableUpdateStatistics = variableUpdateStatistics;
	}

	@Override
	public MessageType getPackageType() {
		return MessageType.PROGRAM_STATE_MESSAGE;
	}

	public int consume(DataInput dataInputStream, int messageLength) throws IOException {
		// A shorter message cannot hold the header, so nothing is read and zero is returned.
		if (messageLength < 9) {
			Log.error("PROGRAM_STATE_MESSAGE is invalid");
			return 0;
		}
		int offset = 9; // program state messages always have a 9 byte header

		// the following are always present in all program state messages
		long timestamp = dataInputStream.readLong();
		int subtype = dataInputStream.readByte();
		ProgramStateMessageType psSubtype = ProgramStateMessageType.byId(subtype);

		Parser parser = getMessageParser(timestamp, psSubtype);

		if (parser == null) {
			int prevMessageType = -1;
			Log.error("Unknown program message subtype " + subtype + " (previous message type was " + prevMessageType + ")");
			return 0;
		}

		// For example, a 45-byte message leaves 36 bytes for the parser.
		ProgramMessage message = parser.parse(dataInputStream, messageLength - offset, variableUpdateStatistics);
		handleProgramMessage(message, psSubtype);
		return messageLength;
	}

	public void initialize(RobotState robotStateToEditHere) {

	}
	
	private Parser getMessageParser(long timestamp, ProgramStateMessageType psSubtype) {
		// Each supported subtype is parsed by an instance of its own message class, created with
		// the header timestamp, and any other subtype yields null.
		switch (psSubtype) {
			case GLOBAL_VARIABLES_SETUP:
				return new GlobalVariablesSetupMessage(timestamp);
			case GLOBAL_VARIABLES_UPDATE:
				return new GlobalVariablesUpdateMessage(timestamp);
			case VARIABLE_UPDATE:
				return new VariableUpdateMessage(timestamp);
			default:
				return null;
		}
	}
	
	private void handleProgramMessage(ProgramMessage programMessage, ProgramStateMessageType psSubtype) {
		// These cases must match those in getMessageParser, since each cast relies on the parser
		// for that subtype having returned its own message type.
		switch (psSubtype) {
			case GLOBAL_VARIABLES_SETUP:
				messageListener.handleGlobalVariablesSetupMessage((GlobalVariablesSetupMessage)programMessage);
				break;
			case GLOBAL_VARIABLES_UPDATE:
				messageListener.handleGlobalVariablesUpdateMessage((GlobalVariablesUpdateMessage) programMessage);
				break;
			case VARIABLE_UPDATE:
				messageListener.handleVariableUpdateMessage((VariableUpdateMessage) programMessage);
				break;
			default:
				break;
		}
	}

}
