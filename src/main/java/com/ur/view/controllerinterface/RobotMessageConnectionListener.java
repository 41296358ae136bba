/*
 * Turns controller connection events into robot messages for the message log. The constructor
 * registers the instance with the EventManager as a strong ControllerConnectionListener, so
 * building it by injection is enough for connection changes to reach the three callbacks. Connect
 * and send-failure events go through the injected RobotMessageProducer, while disconnect builds
 * and publishes a RobotMessage directly.
 */
package com.ur.view.controllerinterface;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.util.event.EventManager;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import javax.inject.Inject;

/**
 * Fires in MessageLog (as RobotMessages) when the connection to the controller changes.
 */
public class RobotMessageConnectionListener implements ControllerConnectionListener {


    private final RobotMessageProducer producer;
    private final TextResource textResource;

    @Inject
    RobotMessageConnectionListener(RobotMessageProducer producer, TextResource textResource, EventManager eventManager) {
        this.producer = producer;
        this.textResource = textResource;

        // Registration happens inside the constructor, so no separate subscribe call is needed
        // after injection creates the object.
        eventManager.addStrongListener(ControllerConnectionListener.class, this);
    }

    @Override
	public void connectedToController(){
        producer.generateAndNotify(textResource.connectedToController());
	}

    @Override
	public void disconnectedFromController(){
        // The disconnect message is stamped with the timestamp of the latest RobotState rather
        // than with a fresh clock reading.
        sendGuiMessage(textResource.disconnectedFromController(), RobotState.getLatestRobotState().timestamp);
	}

	@Override
	public void failedToSendMessage(String errorMsg){
        producer.generateAndNotify(textResource.failedToActivateRealRobot());
	}



    /**
     * Builds a message with type KEY and source GUI and publishes it to all subscribers itself,
     * instead of going through the producer that the other callbacks use.
     */
    private void sendGuiMessage(String title, long timestamp){
        RobotMessage robotMessage = new RobotMessage();
        robotMessage.title = title;
        robotMessage.type = RobotMessageType.KEY;
        robotMessage.timestamp = timestamp;
        robotMessage.source = MessageSource.GUI;
        robotMessage.notifyAllSubscribers();
    }

}
