/*
 * Keeps the identification of this robot; the serial number screen sets it, and it is stored in
 * the controller's configuration directory so that it outlives the restart that follows.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

import javax.inject.Provider;
import com.ur.disk.Directories;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotIdentificationProvider implements Provider<RobotIdentification> {
    private static final String FILE_NAME = "robot_identification.properties";
    private static final String SERIAL = "serialNumber";
    private static final String TYPE = "robotType";
    private static final String CONTROL_BOX = "controlBox";

    private final Set<RobotTypeIdentifier> robotTypes;
    /**
     * Replaced as a whole on each change and never modified in place; get returns whichever object
     * was set last.
     */
    private RobotIdentification robotIdentification;

    @Inject
    public RobotIdentificationProvider(Set<RobotTypeIdentifier> robotTypes) {
        this.robotTypes = robotTypes;
        Properties stored = new Properties();
        // The file is read once, at construction; a missing or unreadable file leaves the
        // properties empty.
        File file = new File(Directories.urcontrol(), FILE_NAME);
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                stored.load(reader);
            } catch (IOException e) {
                Log.error("Failed to read " + file, e);
            }
        }
        // Missing keys give these defaults: an empty serial, no type (findType(null) matches
        // nothing, so UNDEFINED) and the STANDARD control box; the teach pendant serial always
        // starts empty. A stored control box value that is not an enum name makes valueOf throw,
        // and construction fails.
        robotIdentification = new RobotIdentification(new SerialNumber(stored.getProperty(SERIAL, "")), new SerialNumber(""),
                findType(stored.getProperty(TYPE)), ControlBoxType.valueOf(stored.getProperty(CONTROL_BOX, ControlBoxType.STANDARD.name())));
    }

    private RobotTypeIdentifier findType(String robotTypeId) {
        for (RobotTypeIdentifier each : robotTypes) {
            // The stored id must match exactly, case included; an unknown or null id returns null,
            // which RobotIdentification turns into UNDEFINED.
            if (each.getRobotTypeId().equals(robotTypeId)) {
                return each;
            }
        }
        return null;
    }

    public RobotIdentification get() {
        return robotIdentification;
    }

    public void setRobotIdentification(String serialNumber, RobotTypeIdentifier type, ControlBoxType controlBoxType) {
        // The in-memory identification is replaced before the file is written, so after a failed
        // write, which is only logged, the new identification still holds until restart; the teach
        // pendant serial carries over.
        robotIdentification = new RobotIdentification(new SerialNumber(serialNumber), robotIdentification.getTeachPendantSerialNumber(),
                type, controlBoxType);
        // serialNumber, type and controlBoxType must not be null, since Properties rejects null
        // values; the whole file is rewritten with just these three keys.
        Properties stored = new Properties();
        stored.setProperty(SERIAL, serialNumber);
        stored.setProperty(TYPE, type.getRobotTypeId());
        stored.setProperty(CONTROL_BOX, controlBoxType.name());
        File file = new File(Directories.urcontrol(), FILE_NAME);
        // Creates the configuration directory if it is missing; a failure there shows up as the
        // write's IOException.
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            stored.store(writer, null);
        } catch (IOException e) {
            Log.error("Failed to write " + file, e);
        }
    }

    /**
     * The identification of the robot a program was saved on, from the serial number in the program file.
     */
    public RobotIdentification fromStringHydrateProgram(String serialNumber) {
        // Built only for the caller, with no type (so UNDEFINED), a null control box and an empty
        // teach pendant serial; neither get nor the file changes.
        return new RobotIdentification(new SerialNumber(serialNumber), new SerialNumber(""), null, null);
    }
}
