/*
 * Saves program metadata held on the root node as flat attributes and rebuilds it on load. On
 * save, the metadata component is taken from the root node. Its two release versions are written
 * as "major.minor.patch" strings, together with the robot serial number and two integer program
 * versions. On load, the version strings are parsed back and the serial string becomes a robot
 * identification through the injected provider. The integer program versions are applied only when
 * the saved data holds at least one of them.
 */
package gui.program.persistence;

import com.ur.lang.StringUtils;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.viewfacade.program.persistence.MetaComponentConversionStrategy;

import gui.program.ProgramMetaDataComponent;

import javax.inject.Inject;

public class ProgramMetaDataComponentConversionStrategy implements
        MetaComponentConversionStrategy {
	
	/**
	 * Writing and reading both use these keys, so changing a value stops files written under the
	 * old key from matching.
	 */
	private static final String CREATED_IN_VERSION = "createdIn";
	public static final String LAST_SAVED_IN_VERSION = "lastSavedIn";
	private static final String ROBOT_SERIAL_NUMBER = "robotSerialNumber";
	private static final String CREATED_IN_POLYSCOPE_PROGRAM_VERSION = "createdInPolyscopeProgramVersion";
	private static final String LAST_SAVED_IN_POLYSCOPE_PROGRAM_VERSION = "lastSavedInPolycopeProgramVersion";
	
	private final RobotIdentificationProvider robotIdentificationProvider;
	
	@Inject
	public ProgramMetaDataComponentConversionStrategy(final RobotIdentificationProvider robotIdentificationProvider) {
		this.robotIdentificationProvider = robotIdentificationProvider;
	}
	
	@Override
	public void writeToAttributes(final ProgramRootNode rootNode,
			final PersistWriter writer) {
		// The root node must carry a ProgramMetaDataComponent; it and each getter result below are
		// dereferenced without a null check.
		ProgramMetaDataComponent programMetaDataComponent = rootNode
				.getComponent(ProgramMetaDataComponent.class);
		writer.addAttribute(CREATED_IN_VERSION,
				getVersionString(programMetaDataComponent.getCreatedInVersion()));
		writer.addAttribute(LAST_SAVED_IN_VERSION,
				getVersionString(programMetaDataComponent.getLastSavedInVersion()));
		writer.addAttribute(ROBOT_SERIAL_NUMBER,
				programMetaDataComponent.getRobotIdentification().getSerialNumber().getSerialNumber());
		writer.addAttribute(CREATED_IN_POLYSCOPE_PROGRAM_VERSION, programMetaDataComponent.getCreatedInPolyscopeProgramVersion());
		writer.addAttribute(LAST_SAVED_IN_POLYSCOPE_PROGRAM_VERSION, programMetaDataComponent.getLastSavedInPolyscopeProgramVersion());
	}
	
	@Override
	public ProgramComponent readFromAttributes(final PersistReader reader) {
		URVersion createdInVersion = parseVersionString(reader.getStringAttribute(CREATED_IN_VERSION));
		URVersion lastSavedInVersion = parseVersionString(reader.getStringAttribute(LAST_SAVED_IN_VERSION));
		final ProgramMetaDataComponent result = new ProgramMetaDataComponent(createdInVersion, lastSavedInVersion,
				robotIdentificationProvider.fromStringHydrateProgram(reader.getStringAttribute(ROBOT_SERIAL_NUMBER)));
		
		// If neither program-version key is present, the component keeps its own values for both;
		// if either key is present, both are read.
		if (reader.hasOneOfAttributes(CREATED_IN_POLYSCOPE_PROGRAM_VERSION, LAST_SAVED_IN_POLYSCOPE_PROGRAM_VERSION))
		{
		    result.setLastSavedInPolyscopeProgramVersion(reader.getIntegerAttribute(LAST_SAVED_IN_POLYSCOPE_PROGRAM_VERSION));
		    result.setCreatedInPolyscopeProgramVersion(reader.getIntegerAttribute(CREATED_IN_POLYSCOPE_PROGRAM_VERSION));
		}		
		return result;
	}
	
	/**
	 * Joins the three numbers with dots, e.g. major 3, minor 4, patch 1 gives "3.4.1", the form
	 * parseVersionString reads back.
	 */
	private String getVersionString(URVersion version) {
		return new StringBuilder()
				.append(version.getMajorVersion()).append(".")
				.append(version.getMinorVersion()).append(".")
				.append(version.getPatchVersion()).toString();
	}
	
	private URVersion parseVersionString(String versionString) {
		String[] versionParts = StringUtils.split(".", versionString);
		int major = 0;
		int minor = 0;
		int patch = 0;
		if(versionParts != null) {
			if(versionParts.length >= 1) {
				major = Integer.parseInt(versionParts[0]);
			}
			if(versionParts.length >= 2) {
				minor = Integer.parseInt(versionParts[1]);
			}
			if(versionParts.length >= 3) {
				patch = Integer.parseInt(versionParts[2]);
			}
		}
		return new URVersion(major, minor, patch);
	}
}
