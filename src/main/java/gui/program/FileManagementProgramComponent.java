package gui.program;

import com.ur.disk.Directories;
import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.logging.Log;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.ProgramLookupService;
import gui.polyscope.SaveProgramService;
import gui.tools.URFileUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * Keeps track of where the program file is located and which installation
 * the program is linked to.
 */
public class FileManagementProgramComponent implements ProgramComponent,
	PreambleScript {
    private final String INSTALLATION_EXTENSION = ".installation";
    private final ProgramInstallationHandler programInstallationHandler;
    private final RobotInstallationLookupService lookupService;
    private final SaveProgramService saveProgramService;
    private final ProgramLookupService programLookupService;
    private File programFile;
    private String programDirectory = "";
    private String robotEnvironmentFileName = "";
    private String robotEnvironmentDirectory = "";
    private String robotEnvironmentRelativePath = "";
    private boolean isLegacyProgram = false;
    private TextResource textResource;

    /**
     * Either attempts to load the program's installation, or ignores it and
     * treats the active installation as already loaded.
     */
    private LoadInstallation loadInstallation = new AttemptLoadInstallation();

    @Inject
    public FileManagementProgramComponent(
	    RobotInstallationLookupService lookupService,
	    ProgramInstallationHandler programInstallationHandler,
	    SaveProgramService saveProgramService,
	    ProgramLookupService programLookupService, TextResource textRes) {
	this.lookupService = lookupService;
	this.programInstallationHandler = programInstallationHandler;
	this.saveProgramService = saveProgramService;
	this.programLookupService = programLookupService;

	Installation robotInstallation = lookupService.getInstallation();
	this.textResource = textRes;

	if (robotInstallation != null) {
	    PersistanceMetaData persistanceMetaData = robotInstallation
		    .getMetaData(PersistanceMetaData.class);
	    robotEnvironmentFileName = persistanceMetaData.fileName();
	    robotEnvironmentDirectory = persistanceMetaData.directory();
	    programDirectory = Directories.programs().getPath();
	} else {
	    Log.warning("Could not find robotInstallation");
	}
    }

    // ------------------------------------------
    // ProgramComponent interface implementation
    // ------------------------------------------
    @Override
    public Class<? extends ProgramComponent> getType() {
	return FileManagementProgramComponent.class;
    }

    public void setAsLegacyProgram(boolean val) {
	isLegacyProgram = val;
    }

    /**
     * @return the relative path to the installation. Note the path is relative
     *         from where the program is saved
     */
    public String getInstallationRelativePath() {
	String programDir = getProgramDirectory();
	try {
	    File programsDir = new File(programDir, "temp");
	    File installationFile = new File(robotEnvironmentDirectory,
		    robotEnvironmentFileName + INSTALLATION_EXTENSION);
	    String programDirectory = programsDir.getCanonicalPath();
	    return URFileUtils.relativizeInstallationPath(programDirectory,
		    installationFile.getCanonicalPath());
	} catch (Exception exc) {
	    Log.error("Cannot relativize path", exc);
	    return programDir;
	}
    }

    /**
     * @param path
     *            relative path of the installation, without the file
     *            extension
     */
    public void setInstallationRelativePath(String path) {
	robotEnvironmentRelativePath = path;
	String ext = INSTALLATION_EXTENSION + "";
	final String INSTALLATION_EXTENSION_REGEX = "([.]installation)$";
	File installationFile = new File(
		URFileUtils.unrelativizePathWithProgramsDir(programDirectory
			+ File.separator + path + ext));

	if (installationFile.exists()) {
	    try {
		setInstallationDirectory(installationFile.getParentFile()
			.getCanonicalPath());
	    } catch (Exception exc) {
		Log.error("Cannot find canonical path of installation");
		setInstallationDirectory(installationFile.getParent());
	    }

	    setInstallationFileName(installationFile.getName().replaceAll(
		    INSTALLATION_EXTENSION_REGEX, ""));
	}
    }

    public String getInstallationFileName() {
	return robotEnvironmentFileName;
    }

    /**
     * Update the installation file name and also mark the current program as
     * dirty if this program component is attached to the current program.
     * 
     * @param name
     *            File name of the installation that this program was created
     *            against
     */
    public void setInstallationFileName(String name) {
	robotEnvironmentFileName = name;

	FileManagementProgramComponent fileMgmtForCurrent = 
		programLookupService.getProgramRootNode() == null ? 
			null 
			: programLookupService.getProgramRootNode().getComponent(FileManagementProgramComponent.class);
	if (fileMgmtForCurrent == this) {
	    saveProgramService.programChanged();
	}
    }

    public void setInstallationDirectory(String path) {
	robotEnvironmentDirectory = path;
    }

    public String getInstallationDirectory() {
	return robotEnvironmentDirectory;
    }

    /**
     *
     * @return File to the program file (including the extension)
     */
    public File getProgramFile() {
	return programFile;
    }

    /**
     * Sets the program file and, if the program directory changed, updates
     * the program directory and resolves the installation again.
     * 
     * @param file
     *            set the file that this program should be loaded from
     */
    public void setProgramFile(File file) {
	programFile = file;
	File programDir = new File(programDirectory);
	File newProgramDir = new File(programFile.getParent());
	if (!URFileUtils.areFilesCanonicallyEqual(programDir, newProgramDir)) {
	    setProgramDirectory(programFile.getParent());
	    setInstallationRelativePath(robotEnvironmentRelativePath);
	}
    }

    /**
     *
     * @return String to the Directory where this program are stored, can be
     *         null.
     */
    public String getProgramDirectory() {
	return programDirectory;
    }

    public void setProgramDirectory(String directory) {
	programDirectory = directory;
    }

    /**
     * Load the Installation for this program, The installation is located on
     * disk, and is specified by this class
     * 
     * @param directoryPath
     *            Directory for file. Can be either programDirectory or
     *            robotEnvironmentDirectory
     * @param fileName
     *            Name of the file to load
     * @return InstallationLoadedResult, to describe to the frontend if this
     *         Installation should be loaded, or the currently selected
     *         Installation should be used.
     */
    public InstallationLoadedResult loadRobotInstallationForProgram(
	    String directoryPath, String fileName) {
	return loadInstallation.load(directoryPath, fileName);
    }

    public File getFile(ProgramRootNode programRootNode) {
	return new File(getProgramDirectory() + File.separator
		+ programRootNode.getName() + ".urp");
    }

    public void setAcceptToRunProgramWithDifferentInstallationLoaded() {
	loadInstallation = new IgnoreLoadInstallation();
    }

    public boolean isSetToRunProgramWithDifferentInstallationLoaded() {
	return loadInstallation instanceof IgnoreLoadInstallation;
    }

    /**
     * Sets the program directory and returns the program name.
     * 
     * @param file
     *            the program file, may be null
     * @return The new name of the program
     */
    public String setDirectoryAndExtractName(File file) {
	String result = textResource.placeholderUnnamed();
	if (file == null) {
	    return result;
	}

	setProgramDirectory(file.getParentFile().getPath());
	result = file.getName();

	final String PROGRAM_FILE_EXTENSION = ".urp";
	if (result.endsWith(PROGRAM_FILE_EXTENSION)) {
	    result = result
		    .substring(0,
			    result.length() - PROGRAM_FILE_EXTENSION.length());
	}

	return result;
    }

    @Override
    public void generatePreambleScript(ScriptWriter writer,
	    ScriptGeneratorLookup scriptGeneratorLookup) {
	lookupService.generatePreambleScript(writer, scriptGeneratorLookup);
    }

    @Override
    public boolean canGenerateScriptCode() {
	InstallationLoadedResult result = loadRobotInstallationForProgram();
	if (result != InstallationLoadedResult.WAS_ALREADY_LOADED
		&& result != InstallationLoadedResult.INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM) {
	    return false;
	}

	return true;
    }

    private InstallationLoadedResult loadRobotInstallationForProgram() {
	if (isLegacyProgram) {
	    return loadRobotInstallationForProgram(programDirectory,
		    robotEnvironmentFileName);
	} else {
	    return loadRobotInstallationForProgram(robotEnvironmentDirectory,
		    robotEnvironmentFileName);
	}
    }

    // ---------------------------------
    // Enums
    // ---------------------------------

    public enum InstallationLoadedResult {
	WAS_ALREADY_LOADED, INSTALLATION_LOADED, INSTALLATION_LOAD_FAILED,
	INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM
    }

    // ---------------------------------
    // Interfaces
    // ---------------------------------

    private interface LoadInstallation {
	InstallationLoadedResult load(String directoryPath, String fileName);
    }

    // ---------------------------------
    // Classes
    // ---------------------------------

    private class IgnoreLoadInstallation implements LoadInstallation {
	@Override
	public InstallationLoadedResult load(String directoryPath,
		String fileName) {
	    return InstallationLoadedResult.WAS_ALREADY_LOADED;
	}
    }

    private class AttemptLoadInstallation implements LoadInstallation {

	@Override
	public InstallationLoadedResult load(String directoryPath,
		String fileName) {
	    if (activeInstallationMatchProgramsInstallation(directoryPath,
		    fileName)) {
		return InstallationLoadedResult.WAS_ALREADY_LOADED;
	    } else {
		return programInstallationHandler
			.loadRobotInstallationForProgram(directoryPath,
				fileName);
	    }
	}

	private boolean activeInstallationMatchProgramsInstallation(
		String directoryPath, String fileName) {
	    Installation currentInstallation = lookupService.getInstallation();
	    File currentInstallationFile = currentInstallation
		    .getMetaData(PersistanceMetaData.class).file();

	    File newInstallationFile = new File(directoryPath, fileName
		    + INSTALLATION_EXTENSION);

	    try {
		return currentInstallationFile.getCanonicalPath().equals(
			newInstallationFile.getCanonicalPath());
	    } catch (Exception exc) {
		return currentInstallationFile.getAbsolutePath().equals(
			newInstallationFile.getAbsolutePath());
	    }
	}
    }
}
