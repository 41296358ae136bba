/*
 * Supplies the operational-mode check for the installation handler by reading the current mode
 * from user access control. Only MANUAL counts as manual, so every other mode makes a missing
 * installation take the automatic-mode error path instead of the confirmation prompt.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.view.constants.dev.OperationalMode;

import gui.installation.RobotInstallationLookupService;
import gui.tools.DialogCreator;

import javax.inject.Inject;

public class ProgramInstallationHandlerImpl extends ProgramInstallationHandler {
    private UserAccessControl userAccessControl;

    @Inject
    public ProgramInstallationHandlerImpl(
            RobotInstallationLookupService installationLookupService,
            UserAccessControl userAccessControl,
            DialogCreator dialogCreator,
            TextResource textResource) {
        super(installationLookupService, dialogCreator, textResource);
        this.userAccessControl = userAccessControl;
    }

    @Override
    public boolean isInManualOperationalMode() {
        return userAccessControl.getCurrentOperationalMode().equals(OperationalMode.MANUAL);
    }
}
