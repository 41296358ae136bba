/*
 * A robot type that the serial number screen offers: recognises the serial numbers of its robots.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

public interface RobotTypeIdentifier {

    String getRobotTypeId();

    String getRobotTypeName();

    String expectedSerialPattern();

    boolean isValidSerial(String serialNumber);
}
