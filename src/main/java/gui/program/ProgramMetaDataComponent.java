/*
 * Carries a program's metadata: the version it was created in, the version it was last saved in,
 * the robot identification, and two integer program-format counters. The injected constructor
 * serves new programs, taking the created-in version from the provider's marketing version and the
 * identification from the identification provider. The other constructor rebuilds the component
 * from stored values, keeping the 1.0.0 defaults wherever a version argument is null.
 */
package gui.program;

import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.version.urversion.URVersionProvider;

import javax.inject.Inject;

public class ProgramMetaDataComponent implements ProgramComponent {
    /**
     * These 1.0.0 defaults survive whenever a constructor receives null; with the injected
     * constructor, lastSavedInVersion stays 1.0.0 until setLastSavedInVersion is called.
     */
    private URVersion programVersion      = new URVersion(1, 0, 0);
    private URVersion lastSavedInVersion  = new URVersion(1, 0, 0);

    private RobotIdentification serialNumberRobot;

    /**
     * Both counters start at 0, since no constructor sets them; only their setters change them.
     */
    private int createdInPolyscopeProgramVersion;
    private int lastSavedInPolyscopeProgramVersion;

    @Inject
    public ProgramMetaDataComponent(
            URVersionProvider urVersionProvider,
            RobotIdentificationProvider robotIdentification) {
        this.programVersion = urVersionProvider.getMarketingVersion();
        this.serialNumberRobot = robotIdentification.get();
    }

    public ProgramMetaDataComponent(
            URVersion programVersion,
            URVersion lastSavedInVersion,
            RobotIdentification robotIdentification) {
        if (programVersion != null) {
            this.programVersion = programVersion;
        }

        if (lastSavedInVersion != null) {
            this.lastSavedInVersion = lastSavedInVersion;
        }

        // The field is still null at this point, so a null argument leaves the identification
        // null.
        this.serialNumberRobot = robotIdentification == null ? this.serialNumberRobot : robotIdentification;
    }

    public URVersion getCreatedInVersion() {
        return this.programVersion;
    }

    public URVersion getLastSavedInVersion() {
        return this.lastSavedInVersion;
    }

    public void setLastSavedInVersion(URVersion version) {
        // A null version is ignored, so this setter never makes the last-saved version null,
        // unlike setRobotIdentification, which accepts null.
        if (version == null) {
            return;
        }
        this.lastSavedInVersion = version;
    }

    public RobotIdentification getRobotIdentification() {
        return this.serialNumberRobot;
    }

    public void setRobotIdentification(RobotIdentification robotIdentification) {
        this.serialNumberRobot = robotIdentification;
    }

    @Override
    public Class<? extends ProgramComponent> getType() {
        // Always reports this class itself, even for a subclass instance.
        return ProgramMetaDataComponent.class;
    }

    public int getCreatedInPolyscopeProgramVersion() {
        return this.createdInPolyscopeProgramVersion;
    }

    public void setCreatedInPolyscopeProgramVersion(int createdInPolyscopeProgramVersion) {
        this.createdInPolyscopeProgramVersion = createdInPolyscopeProgramVersion;
    }

    public int getLastSavedInPolyscopeProgramVersion() {
        return lastSavedInPolyscopeProgramVersion;
    }

    public void setLastSavedInPolyscopeProgramVersion(int lastSavedInPolyscopeProgramVersion) {
        this.lastSavedInPolyscopeProgramVersion = lastSavedInPolyscopeProgramVersion;
    }
}
