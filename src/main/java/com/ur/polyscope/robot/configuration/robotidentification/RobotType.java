/*
 * The robot types this program names. A serial number tells its type in its first two digits, the
 * number in the type's id (05 for the id ending in 5, 10 for the one ending in 10), followed by six
 * digits: 05123456 is of the type whose id ends in 5. Every type
 * can be used with each kind of teach pendant, the standard one first.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

import com.ur.polyscope.robot.configuration.teachpendent.TPCapable;
import com.ur.view.constants.dev.TPType;

public enum RobotType implements RobotTypeIdentifier, TPCapable {
    UR3, UR5, UR7, UR10, UR12, UR16, UR20, UR30;

    private String serialPrefix() {
        return String.format("%02d", Integer.parseInt(name().substring(2)));
    }

    @Override
    public String getRobotTypeId() {
        return name();
    }

    @Override
    public String getRobotTypeName() {
        return name();
    }

    @Override
    public String expectedSerialPattern() {
        return serialPrefix() + "nnnnnn";
    }

    @Override
    public boolean isValidSerial(String serialNumber) {
        return serialNumber.matches(serialPrefix() + "\\d{6}");
    }

    @Override
    public boolean supportsRobotType(String robotTypeId) {
        return name().equals(robotTypeId);
    }

    @Override
    public TPType[] getSupportedTeachPendents() {
        return TPType.values();
    }

    @Override
    public TPType getDefaultTeachPendent() {
        return TPType.STANDARD;
    }
}
