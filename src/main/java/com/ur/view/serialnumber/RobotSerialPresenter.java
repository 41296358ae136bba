/*
 * Builds a view model that holds the robot serial number for display, and resolves the
 * identification afresh through the provider on each call.
 */
package com.ur.view.serialnumber;

import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;

import javax.inject.Inject;
import javax.inject.Provider;

public class RobotSerialPresenter {

    private final Provider<RobotIdentification> robotIdentificationProvider;

    @Inject
    public RobotSerialPresenter(Provider<RobotIdentification> robotIdentificationProvider) {
        this.robotIdentificationProvider = robotIdentificationProvider;
    }

    public RobotSerialViewModel getModel() {
        // The provider is queried on every call rather than cached, so the next caller sees a
        // changed identification; a null anywhere in this call chain throws.
        return new RobotSerialViewModel(robotIdentificationProvider.get().getSerialNumber().getSerialNumber());
    }

    public static class RobotSerialViewModel {
        public final String serialNumber;

        public RobotSerialViewModel(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
