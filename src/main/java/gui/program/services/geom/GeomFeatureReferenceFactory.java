/*
 * Creates geometric feature references that share this factory's injected naming service and
 * underway installation provider, so each new reference can later resolve its name through them.
 */
package gui.program.services.geom;

import com.google.inject.Inject;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;

public class GeomFeatureReferenceFactory {

    private NamingService namingService;
    private UnderwayInstallationProvider underwayInstallationProvider;

    @Inject
    public GeomFeatureReferenceFactory(NamingService namingService, UnderwayInstallationProvider underwayInstallationProvider) {
        this.namingService = namingService;
        this.underwayInstallationProvider = underwayInstallationProvider;
    }

    public GeomFeatureReference createReference(String featureName) {
        return new GeomFeatureReference(featureName, namingService, underwayInstallationProvider);
    }
}
