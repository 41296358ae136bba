/*
 * Creates a new installation, as at start when no default installation can be loaded: the default
 * installation with the initial installation components. No installation component of this program
 * holds safety settings, so keeping the current safety creates the same installation.
 */
package gui.polyscope.setup;

import com.ur.polyscope.installation.InstallationComponent;

import gui.installation.InitialInstallationComponentContribution;
import gui.installation.RobotInstallationLookupService;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class NewInstallationCreatorImpl extends NewInstallationCreator {

    private final RobotInstallationLookupService installationLookupService;
    private final Set<InitialInstallationComponentContribution> initialComponents;

    @Inject
    public NewInstallationCreatorImpl(RequestCreationTypeFromUser requestCreationTypeFromUser,
                                      RobotInstallationLookupService installationLookupService,
                                      Set<InitialInstallationComponentContribution> initialComponents) {
        super(requestCreationTypeFromUser);
        this.installationLookupService = installationLookupService;
        this.initialComponents = initialComponents;
    }

    @Override
    protected void createNewInstallation() {
        Set<InstallationComponent> components = new HashSet<InstallationComponent>();
        for (InitialInstallationComponentContribution each : initialComponents) {
            components.add(each.getInitialInstallation());
        }
        installationLookupService.createDefaultInstallation("default", components);
    }

    @Override
    protected void createNewInstallationWithCurrentSafety() {
        createNewInstallation();
    }
}
