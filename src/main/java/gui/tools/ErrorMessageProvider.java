/*
 * Builds localized error messages for failures in saving installations, programs and scripts and
 * in loading installations and programs. Each factory method takes its title and explanation texts
 * from the injected TextResource. Where a file name is shown, the name first passes through
 * truncateFileNameIfNecessary, so names over 70 characters are shortened before they reach the
 * text. The static truncation helper can also be called without an instance.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.swing.dialog.ErrorMessage;

import javax.inject.Inject;

public class ErrorMessageProvider {

    /**
     * Names longer than this are cut to this many characters, followed by an ellipsis.
     */
    private static final int MAX_FILE_NAME_LENGTH = 70;
    /**
     * After the name is cut, a re-appended extension longer than this is also cut to this many
     * characters, followed by an ellipsis.
     */
    private static final int MAX_EXTENSION_LENGTH = 20;

    private final TextResource textBundle;

    @SuppressWarnings("unused")
    @Inject
    public ErrorMessageProvider(TextResource textBundle) {
        this.textBundle = textBundle;
    }
    //Cannot be static because needs textResource set first.
    public ErrorMessage notARecognizedInstallationFile() {
        return new ErrorMessage(
                textBundle.installationLoading(),
                textBundle.notAnInstallationFile()
        );
    }

    public ErrorMessage unableToSaveInstallationFile(String fileName) {
        return new ErrorMessage(
                textBundle.installationFile(),
                textBundle.couldNotSaveFile(truncateFileNameIfNecessary(fileName)),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }

    /**
     * The path goes into the explanation whole, without truncation.
     */
    public ErrorMessage unableToSaveProgram(String path) {
        return new ErrorMessage(
                textBundle.unableToSaveProgram(),
                textBundle.couldNotSaveProgramFileExplanation(path),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }

    public ErrorMessage unableToSaveScriptFile(String fileName) {
        return new ErrorMessage(
                textBundle.unableToSaveScriptFile(),
                textBundle.couldNotSaveFile(truncateFileNameIfNecessary(fileName)),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }

    public ErrorMessage unableToFindRobotInstallation(String installationFileName) {
        return new ErrorMessage(
                textBundle.installationLoading(),
                textBundle.robotFileNotFound(truncateFileNameIfNecessary(installationFileName)),
                textBundle.ifFileWasStoredOnExternalDeviceSuggestion()
        );
    }

    /**
     * The caller's text becomes the message body as given; only the title is localized.
     */
    public ErrorMessage validationError(String errorMessage){
        return new ErrorMessage(
                textBundle.valueIsNotValid(),
                errorMessage
        );
    }

    public ErrorMessage invalidProgram(String name){
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.invalidProgram(truncateFileNameIfNecessary(name))
        );
    }

    public ErrorMessage cannotLoadProgram(String name){
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.cannotPerformLoad(truncateFileNameIfNecessary(name))
        );
    }

    /**
     * Same title and explanation as cannotLoadProgram, with a third text giving the controller
     * connection as the cause.
     */
    public ErrorMessage cannotLoadProgramControllerNotConnected (String name){
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.cannotPerformLoad(truncateFileNameIfNecessary(name)),
                textBundle.controllerIsNotConnected()
        );
    }

    public ErrorMessage notAProgram(String name){
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.notAProgram(truncateFileNameIfNecessary(name))
        );
    }


    /**
     * Returns names of up to 70 characters unchanged. Longer names keep their first 70 characters
     * plus "...", then get the extension from the last dot re-appended; an extension over 20
     * characters is itself cut to 20 plus "...". Example: a 100-character name ending ".urp"
     * becomes 70 characters + "..." + ".urp", 77 characters in all. The extension is taken from
     * the whole name, so its characters may also appear among the kept 70. fileName must not be
     * null.
     */
    public static String truncateFileNameIfNecessary(String fileName) {
        if (fileName.length() > MAX_FILE_NAME_LENGTH) {
            String truncatedName = fileName.substring(0, MAX_FILE_NAME_LENGTH) + "...";
            if (fileName.contains(".")) {
                // The extension includes the dot itself, so ".installation" counts as 13
                // characters against the 20-character limit.
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (extension.length() > MAX_EXTENSION_LENGTH) {
                    return truncatedName + extension.substring(0, MAX_EXTENSION_LENGTH) + "...";
                } else {
                    return truncatedName + extension;
                }
            } else {
                return truncatedName;
            }
        } else {
            return fileName;
        }
    }

}
