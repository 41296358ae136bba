/*
 * Loads and saves an installation's variables in a file next to the installation, named from its
 * persistence metadata plus a ".variables" suffix. Loading reads either a properties file into the
 * existing component or a possibly compressed XML file that replaces the component. Any read or
 * parse failure clears the variables, and a parse failure also warns the user. Saving writes only
 * when the target directory exists. Otherwise it shows an error dialog once and skips further
 * saves until the directory reappears or a USB insert resets the flag. The modified state is
 * cleared only after a successful write.
 */
package com.ur.view.variables.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.filemanager.UsbStateListener;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.event.EventManager;
import com.ur.view.polyscope.persistence.installation.variables.InstallationVariableXMLPersistStrategy;
import com.ur.view.variables.domain.InstallationVariables;

import gui.tools.URFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Provider;

public class FilePersistence implements Persistence {
  private static final Logger LOGGER = LogFactory.createLogger(FilePersistence.class);

  private final URFileUtils.Facade fileUtils;
  private final Provider<ViewContext> viewContextProvider;
  private final InstallationVariableXMLPersistStrategy installationVariableXMLPersistStrategy;
  private final NamingService namingService;

  /**
   * Set when the missing-directory dialog is shown and cleared by a successful write or a USB
   * insert, so the dialog appears once per stretch of missing-directory saves rather than on every
   * save.
   */
  private boolean hasNotifiedOfMissingDirectory;

  @Inject
  FilePersistence(EventManager eventManager, URFileUtils.Facade fileUtils,
                  NamingService namingService, Provider<ViewContext> viewContextProvider,
                  InstallationVariableXMLPersistStrategy installationVariableXMLPersistStrategy) {

    this.viewContextProvider = viewContextProvider;
    this.fileUtils = fileUtils;
    this.namingService = namingService;
    this.installationVariableXMLPersistStrategy = installationVariableXMLPersistStrategy;

    // A USB insert may bring the save directory back, so the flag is reset to let the next save
    // try again and, if the directory is still missing, show the dialog again.
    eventManager.addStrongListener(UsbStateListener.class, new UsbStateListener.Template() {
      @Override
      public void usbInserted() {
        hasNotifiedOfMissingDirectory = false;
      }
    });
  }

  @Override
  public void load(File installationFile, Installation installation) {
    Path location = getInstallationVariablesPath(installation);
    // With no file present the method returns without touching the current variables, so an
    // installation without saved variables keeps what it has.
    if (!fileUtils.exists(location)) {
      return;
    }
    try {
      // The properties branch fills the existing component, while the other branch swaps in a
      // newly read one, so registerEntities below always looks up the component afresh.
      if (fileUtils.isPropertiesFile(location.toFile())) {
        Properties props = fileUtils.readPropertiesFromFile(location.toFile().getAbsolutePath());
        installation.<InstallationVariables>getComponent(InstallationVariables.class).loadInstallationVariablesFrom(props);
      } else {
        loadInstallationVariables(installation, location.toFile());
      }
      LOGGER.traceRoute("Loaded Installation Variables: " + location.getFileName());
      // Names are registered with the naming service only after a load that did not throw.
      installation.<InstallationVariables>getComponent(InstallationVariables.class).registerEntities(namingService::registerNamedEntity);
    } catch (FileNotFoundException fe) {
      LOGGER.error("Could not find installation variables file, '" + location + "'", fe);
      installation.<InstallationVariables>getComponent(InstallationVariables.class).clearInstallationVariables();
    } catch (IOException ex) {
      LOGGER.error("Error while reading installation variables file, '" + location + "'", ex);
      installation.<InstallationVariables>getComponent(InstallationVariables.class).clearInstallationVariables();
    } catch (RuntimeException ex) {
      LOGGER.error("Error while parsing installation variables file, '" + location + "'", ex);
      installation.<InstallationVariables>getComponent(InstallationVariables.class).clearInstallationVariables();
      TextResource textResource = viewContextProvider.get().getTextResource(TextResource.class);
      WarningMessage warningMessage = new WarningMessage(textResource.installationVariablesCouldNotLoad(), textResource.installationVariablesBeingReset());
      viewContextProvider.get().getDialogCreator().showWarningMessageDialog(warningMessage, new OkDialogListener());
    }
  }

  private void loadInstallationVariables(Installation installation, File variableFile) throws IOException {
    InstallationVariables installationVariables = fileUtils.readPossiblyCompressedFile(variableFile, installationVariableXMLPersistStrategy);
    installation.setComponent(installationVariables);
  }

  @Override
  public void save(Installation installation) {
    // A null installation has no metadata to build a path from, so nothing is saved.
    if (installation == null) {
      return;
    }

    Path installationVariablesPath = getInstallationVariablesPath(installation);
    InstallationVariables installationVariables = installation.getComponent(InstallationVariables.class);

    // If the write was skipped or failed, the variables stay marked as modified, so a later save
    // writes them again.
    if (tryToPersistVariables(installationVariablesPath, installation)) {
      installationVariables.clearModifiedState();
    }
  }

  private static Path getInstallationVariablesPath(Installation installation) {
    PersistanceMetaData persistanceMetaData = installation.getMetaData(PersistanceMetaData.class);
    // For directory "/programs" and file name "cell" this gives "/programs/cell.variables".
    return Paths.get(persistanceMetaData.directory(), persistanceMetaData.fileName() + ".variables");
  }

  // Returns false while the user has been told the save directory is missing, or when the file could not be written
  private boolean tryToPersistVariables(Path installationVariablesPath, Installation installation) {
    try {
      // With the flag clear, persistVariables runs and does its own existence check. With the flag
      // set, it runs only once the parent directory exists again, which avoids a second dialog.
      if (!hasNotifiedOfMissingDirectory || fileUtils.exists(installationVariablesPath.getParent())) {
        persistVariables(installationVariablesPath, installation);
        LOGGER.traceRoute("Saved installation variables file: \"" + installationVariablesPath.getFileName() + "\"");
      }
    } catch (IOException ex) {
      LOGGER.error("Could not save installation variables file: \"" + installationVariablesPath.getFileName() + "\"", ex);
      return false;
    }

    // After a write the flag is false, so this returns true. After the dialog, or when the save
    // was skipped, the flag is true, so it returns false.
    return !hasNotifiedOfMissingDirectory;
  }

  private void persistVariables(Path filename, Installation installation) throws IOException {
    InstallationVariables installationVariables = installation.getComponent(InstallationVariables.class);

    // The flag is updated after the write, so an IOException from the write leaves it unchanged.
    if (fileUtils.exists(filename.getParent())) {
      writeInstallationVariables(filename, installationVariables);
      hasNotifiedOfMissingDirectory = false;
    } else {
      informUserOfMissingDirectory(filename, new OkDialogListener());
      hasNotifiedOfMissingDirectory = true;
    }
  }

  private void writeInstallationVariables(Path file, InstallationVariables installationVariables) throws IOException {
    fileUtils.writePossiblyCompressedFile(file.toFile(), installationVariables, installationVariableXMLPersistStrategy);
  }

  /**
   * Protected, so a subclass can replace how the user is told about the missing directory.
   */
  protected void informUserOfMissingDirectory(Path filename, OkDialogListener okDialogListener) {
    viewContextProvider.get().getDialogCreator().showErrorDialog(unableToSaveInstallationVariables(filename.toString()), okDialogListener);
  }

  private ErrorMessage unableToSaveInstallationVariables(String fileName) {
    final TextResource textResource = viewContextProvider.get().getTextResource(TextResource.class);
    return new ErrorMessage(
      textResource.installationTabInstallationVariables(),
      textResource.couldNotSaveInstallationVariables(fileName),
      textResource.ensureSelectedSaveDirectoryExists());
  }
}
