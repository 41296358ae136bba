/*
 * A serial number of the robot or of its teach pendant.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

public class SerialNumber {
    private final String serialNumber;

    public SerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return serialNumber;
    }
}
