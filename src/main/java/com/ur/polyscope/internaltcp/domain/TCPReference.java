/*
 * A reference by name to a TCP of the installation.
 */
package com.ur.polyscope.internaltcp.domain;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.reference.NameReference;

/**
 * Holds only the key and never the TCP itself, so each dereference finds the TCP anew in whichever
 * installation is under way at that moment.
 */
public class TCPReference extends NameReference<TCP> implements TCPRef {
    /**
     * Transient, so Java serialization skips this field and a deserialized reference holds null
     * here.
     */
    private final transient UnderwayInstallationProvider installationProvider;

    public TCPReference(String name, UnderwayInstallationProvider installationProvider) {
        super(name);
        this.installationProvider = installationProvider;
    }

    @Override
    public TCP dereference() {
        Installation installation = installationProvider.getUnderwayInstallation();
        TCPSettings settings = installation == null ? null : installation.getComponent(TCPSettings.class);
        // Null when there is no installation, when it has no TCPSettings, or when no TCP there has
        // this reference's key.
        return settings == null ? null : settings.getTCP(getKey());
    }
}
