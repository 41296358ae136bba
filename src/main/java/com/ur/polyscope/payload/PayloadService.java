/*
 * Creates payloads and sets the default payload of the installation being created or loaded.
 */
package com.ur.polyscope.payload;

import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.payload.common.InstallationPayloadComponent;
import com.ur.polyscope.valueobjects.Weight;

import javax.inject.Inject;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * Works on the installation from UnderwayInstallationProvider, so during loading the payload lands
 * in the installation being filled, and otherwise in the current one.
 */
public class PayloadService {
    private final UnderwayInstallationProvider installationProvider;

    @Inject
    public PayloadService(UnderwayInstallationProvider installationProvider) {
        this.installationProvider = installationProvider;
    }

    /**
     * Only builds the component; nothing is set on any installation until the component is passed
     * to setInstallationDefaultPayload.
     */
    public InstallationPayloadComponent addPayloadWithoutDelay(String name, Weight mass, Vector3d centerOfGravity, Matrix3d inertia) {
        return new InstallationPayloadComponent(name, mass, centerOfGravity, inertia);
    }

    public void setInstallationDefaultPayload(InstallationPayloadComponent payload) {
        installationProvider.getUnderwayInstallation().setComponent(payload);
    }
}
