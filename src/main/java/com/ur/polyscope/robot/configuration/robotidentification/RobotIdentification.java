/*
 * Who the robot is: serial numbers of the arm and the teach pendant, robot type and control box.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

public class RobotIdentification {
    /** The type of a robot whose serial number has not been entered yet. */
    private static final RobotTypeIdentifier UNDEFINED = new RobotTypeIdentifier() {
        // UNDEFINED accepts no serial number and offers an empty pattern, so nothing typed matches
        // it.
        public String getRobotTypeId() { return "UNDEFINED"; }
        public String getRobotTypeName() { return "UNDEFINED"; }
        public String expectedSerialPattern() { return ""; }
        public boolean isValidSerial(String serialNumber) { return false; }
    };

    private final SerialNumber serialNumber;
    private final SerialNumber teachPendantSerialNumber;
    private final RobotTypeIdentifier robotTypeId;
    private final ControlBoxType controlBoxType;

    public RobotIdentification(SerialNumber serialNumber, SerialNumber teachPendantSerialNumber,
                               RobotTypeIdentifier robotTypeId, ControlBoxType controlBoxType) {
        this.serialNumber = serialNumber;
        this.teachPendantSerialNumber = teachPendantSerialNumber;
        // A null type becomes UNDEFINED, so getRobotTypeId never returns null; the control box is
        // kept as given and may be null.
        this.robotTypeId = robotTypeId != null ? robotTypeId : UNDEFINED;
        this.controlBoxType = controlBoxType;
    }

    public SerialNumber getSerialNumber() {
        return serialNumber;
    }

    public SerialNumber getTeachPendantSerialNumber() {
        return teachPendantSerialNumber;
    }

    public RobotTypeIdentifier getRobotTypeId() {
        return robotTypeId;
    }

    public boolean isRobotTypeSpecified() {
        // This compares identity with the UNDEFINED instance, so another type whose id is also
        // "UNDEFINED" still counts as specified.
        return robotTypeId != UNDEFINED;
    }

    @Override
    public String toString() {
        // Gives the arm's serial number only; it expects a non-null SerialNumber, which both
        // providers always pass.
        return serialNumber.getSerialNumber();
    }
}
