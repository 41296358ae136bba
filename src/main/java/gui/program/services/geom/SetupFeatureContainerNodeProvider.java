/*
 * Resolves the setup feature container node anew on each call from whichever installation the
 * injected provider currently reports as underway; no node is cached here.
 */
package gui.program.services.geom;

import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;

import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import javax.inject.Inject;

/**
 * Provides the setup feature container node of the underway installation.
 */
public class SetupFeatureContainerNodeProvider {
    private UnderwayInstallationProvider underwayInstallationProvider;

    @Inject
    public SetupFeatureContainerNodeProvider(UnderwayInstallationProvider underwayInstallationProvider) {
        this.underwayInstallationProvider = underwayInstallationProvider;
    }

    /**
     * Returns whatever getComponent yields for that type in the current installation.
     */
    public SetupFeatureContainerNode getContainer() {
        return underwayInstallationProvider
                .getUnderwayInstallation()
                .getComponent(SetupFeatureContainerNode.class);
    }
}
