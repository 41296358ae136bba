/*
 * Builds one text log message from the GUI and notifies subscribers as a side effect of
 * construction, so creating an instance through injection is what logs it. The message text
 * combines the marketing version with the robot identification. The class keeps no state after the
 * constructor returns.
 */
package com.ur.view.stream;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.version.urversion.URVersionProvider;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import javax.inject.Inject;
import javax.inject.Provider;

public class PolyScopeStartedLogMessageGenerator 
{
  @Inject	
  public PolyScopeStartedLogMessageGenerator(Provider<RobotIdentification> robotIdentificationProvider,URVersionProvider version)
  {
    RobotMessage robotMessage = new RobotMessage();
    // The identification is added through its string form, after one space following the version.
    robotMessage.message = version.getMarketingVersion().toString() + " " + robotIdentificationProvider.get();
    robotMessage.type = RobotMessageType.TEXT;
    robotMessage.timestamp = -1;
    robotMessage.source = MessageSource.GUI;
    robotMessage.notifyAllSubscribers();
  }
}
