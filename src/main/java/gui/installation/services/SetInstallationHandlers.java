/*
 * Bundles the three injected handler sets that SingleRobotInstallationSite runs when it replaces
 * the installation: validators first, then pre-set handlers, then post-set handlers. The sets are
 * stored and returned as given, so their iteration order is whatever the injected Set provides.
 */
package gui.installation.services;

import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.installation.domain.SetInstallationValidator;

import java.util.Set;

import javax.inject.Inject;

final class SetInstallationHandlers {
    private Set<PreSetInstallation> preSetInstallation;
    private Set<SetInstallationValidator> validations;
    private Set<PostSetInstallation> postSetInstallation;

    @Inject
    public SetInstallationHandlers(Set<PreSetInstallation> preSetInstallation, Set<SetInstallationValidator> validations,
                                   Set<PostSetInstallation> postSetInstallation) {
        this.preSetInstallation = preSetInstallation;
        this.validations = validations;
        this.postSetInstallation = postSetInstallation;
    }

    public Set<PreSetInstallation> getPreSetInstallation() {
        return preSetInstallation;
    }

    public Set<SetInstallationValidator> getValidations() {
        return validations;
    }

    public Set<PostSetInstallation> getPostSetInstallation() {
        return postSetInstallation;
    }
}
