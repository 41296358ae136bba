/*
 * Reads a safety mode robot message (byte safety mode id, int error code, int error argument) and
 * shows the safety dialog of its mode, which offers to initialize the robot where that is needed, or,
 * for a robot restarted after its joint positions disagreed, the screen where the user verifies its
 * position; a NORMAL or REDUCED mode closes a safety dialog that is showing. A violation or fault has
 * the flight recorder write a report of the trigger CONTROLLER_REPORTED_ERROR.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.swing.FlipManagerProvider;
import com.ur.view.constants.dev.SafetyMode;

import gui.debug.FlightReportAttachmentService;
import gui.polyscope.setup.RobotPositionVerificationPanel;
import gui.tools.DialogCreator;

import java.io.DataInput;
import java.io.IOException;
import java.util.EnumSet;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class SafetyModeMessageConsumer implements RobotMessageConsumer {

    private final Provider<DialogCreator> dialogCreator;
    private final Provider<RobotInitializationService> robotInitializationService;
    private final Provider<RobotPositionVerificationPanel> positionVerificationPanel;
    private final Provider<FlipManagerProvider> flipManagerProvider;
    private final Provider<FlightReportAttachmentService> flightReportAttachmentService;

    @Inject
    public SafetyModeMessageConsumer(Provider<DialogCreator> dialogCreator, Provider<RobotInitializationService> robotInitializationService,
                                     Provider<RobotPositionVerificationPanel> positionVerificationPanel, Provider<FlipManagerProvider> flipManagerProvider,
                                     Provider<FlightReportAttachmentService> flightReportAttachmentService) {
        this.dialogCreator = dialogCreator;
        this.robotInitializationService = robotInitializationService;
        this.positionVerificationPanel = positionVerificationPanel;
        this.flipManagerProvider = flipManagerProvider;
        this.flightReportAttachmentService = flightReportAttachmentService;
    }

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        robotMessage.safetyMode = SafetyMode.byId(stream.readByte());
        robotMessage.errorCode = ErrorCode.byId(stream.readInt());
        robotMessage.errorArgument = stream.readInt();
        if (EnumSet.of(SafetyModeCategory.VIOLATION, SafetyModeCategory.FAULT).contains(SafetyModes.getSafetyModeCategory(robotMessage.safetyMode))) {
            flightReportAttachmentService.get().enrichReport(robotMessage, FlightRecorderTriggerType.CONTROLLER_REPORTED_ERROR);
        }
        if (robotMessage.errorCode == ErrorCode.ROBOT_RESTARTED_AFTER_JOINT_POSITION_DISAGREEMENT) {
            SwingUtilities.invokeLater(() -> {
                positionVerificationPanel.get().setProtectiveStopText(robotMessage);
                flipManagerProvider.get().get().stackCurrentCardAndSwitchTo(RobotPositionVerificationPanel.class, null);
            });
        } else if (SafetyModes.getSafetyModeCategory(robotMessage.safetyMode) == SafetyModeCategory.NORMAL) {
            SwingUtilities.invokeLater(() -> dialogCreator.get().closeSafetyModeDialog());
        } else {
            SwingUtilities.invokeLater(() -> dialogCreator.get().popupSafetyModeDialog(robotMessage, robotInitializationService.get()));
        }
        return 9;
    }
}
