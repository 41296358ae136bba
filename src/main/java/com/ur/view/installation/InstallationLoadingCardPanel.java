package com.ur.view.installation;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.lang.ErrorablePanel;
import com.ur.polyscope.viewfacade.safety.SafetySettingsComparator;
import com.ur.swing.CardPanel;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.event.EventManager;
import com.ur.view.installation.filemanager.RobotInstallationFileManagerConfiguration;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.FileManagementProgramComponent;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;

public class InstallationLoadingCardPanel extends CardPanel implements QueryUserWhenLoading {
    private final FilePersistence filePersistence;
    private final InstallationLoadingContext installationLoadingContext;
    private final ErrorablePanel errorablePanel;
    private final EventManager eventManager;
    private final TextResource textResource;
    protected final RobotInstallationSite installationSite;
    protected final RobotInstallationLookupService lookupService;
    protected final SafetySettingsComparator safetySettingsComparator;

    public InstallationLoadingCardPanel(FilePersistence filePersistence, RobotInstallationSite installationSite,
                                        RobotInstallationLookupService installationLookupService, SafetySettingsComparator safetySettingsComparator,
                                        InstallationLoadingContext installationLoadingContext, TextResource textResource,
                                        ErrorablePanel errorablePanel, EventManager eventManager) {
        this.filePersistence = filePersistence;
        this.installationSite = installationSite;
        this.lookupService = installationLookupService;
        this.safetySettingsComparator = safetySettingsComparator;
        this.installationLoadingContext = installationLoadingContext;
        this.textResource = textResource;
        this.errorablePanel = errorablePanel;
        this.eventManager = eventManager;
    }

    /**
     * Opens the file manager to load a robot installation through {@link PerformLoadInstallation},
     * starting from the file of the current installation if there is one.
     */
    protected void performLoadRobotInstallation() {

        final PerformLoadInstallation installationFileContainer = new PerformLoadInstallation(this, installationSite, lookupService, safetySettingsComparator, installationLoadingContext, textResource, errorablePanel, eventManager);
        File currentFile;
        if (lookupService == null || lookupService.getInstallation() == null) {
            currentFile = null;
        } else {
            currentFile = lookupService.getInstallation().getMetaData(PersistanceMetaData.class).file();
        }
        installationFileContainer.setFile(currentFile);
        filePersistence.openFile(installationFileContainer, new RobotInstallationFileManagerConfiguration(textResource.loadInstallation()));
    }

    @Override
    public boolean askToApplySafety() {
        //The user has selected a different installation file which contains safety settings that is
        //different to the current safety settings.  We need to ask the user whether to apply the safety settings
        //from the installation file or ignore it.
        final DialogReturnValue result = LegacyURDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmApplySafetySettingsOrCancel());
        if (result != DialogReturnValue.CANCEL) { //User has decided to apply the safety fields on the installation file
            return true;
        }
        return false;
    }

    @Override
    public void askToUseInstallationInCurrentProgram(){
        //If there is currently a program open then do the following:
        //- Check if the loaded installation is already the installation associated with the currently loaded program
        //- If yes, do nothing
        //- If no, then check if there is already an installation different to the loaded installation set to be "for use with this program only"
        //- If no, then ask if the new installation should be set as the default installation associated with this program
        //  or be used "for this program only"
        //
        //The above logic only applies if there's a program loaded.  If none loaded then do nothing.
        final ProgramRootNode currentProgram = DashBoard.getProgram();
        if (currentProgram != null) {
            final PersistanceMetaData persistanceMetaData = installationSite.getInstallation().getMetaData(PersistanceMetaData.class);
            final File installationFile = persistanceMetaData.fileWithoutExtension();
            final FileManagementProgramComponent component = currentProgram.getComponent(FileManagementProgramComponent.class);
            final File currentInstallationFile = new File(component.getInstallationDirectory(), component.getInstallationFileName());

            //Check file paths for equality
            if((!URFileUtils.areFilesCanonicallyEqual(installationFile, currentInstallationFile)) &&
                !(new File(component.getProgramDirectory(), component.getInstallationFileName()).getPath().equals(installationFile.getPath()))){

                final String prgInstallPath = URFileUtils.getRelativeToCanonicalProgramPath(component.getInstallationDirectory(),
                        component.getInstallationFileName());
                final String currentInstallPath = URFileUtils.getRelativeToProgramPath(persistanceMetaData.directory(),
                        persistanceMetaData.fileName());

                if(!component.isSetToRunProgramWithDifferentInstallationLoaded()) {
                    final ConfirmationMessage message = LanguagePack.getConfirmationMessages().confirmSetDefaultInstallationOrUseItForNow(prgInstallPath, currentInstallPath);
                    final DialogReturnValue retVal = LegacyURDialogCreator.confirmMessageDialog(message);
                    if(retVal == DialogReturnValue.OK){
                        component.setInstallationFileName(persistanceMetaData.fileName());
                        component.setInstallationDirectory(persistanceMetaData.directory());
                    }
                    else {
                        component.setAcceptToRunProgramWithDifferentInstallationLoaded();
                    }
                }
            }
        }
    }

    @Override
    public boolean askUserToResolveSafetyErrors() {
        final DialogReturnValue result = LegacyURDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmResolveSafetyErrorsOrCancel());
        if (result != DialogReturnValue.CANCEL) {
            return true;
        }
        return false;
    }
}
