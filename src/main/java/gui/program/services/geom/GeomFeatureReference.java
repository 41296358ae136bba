/*
 * Name-based reference to a geometric feature, created by the factory with injected services and
 * marked as referring to the installation.
 */
package gui.program.services.geom;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.view.variables.ReferenceToInstallation;

import javax.inject.Inject;

@ReferenceToInstallation
public class GeomFeatureReference extends GeomFeatureReferenceBase {

    /**
     * Shared reference with no naming service or installation provider, so dereference on it
     * returns null.
     */
    public static final GeomFeatureReference NULL = new GeomFeatureReference("",null, null);

    @Inject
    GeomFeatureReference(String referencedName, NamingService namingService, UnderwayInstallationProvider underwayInstallationProvider) {
        super(referencedName, namingService, underwayInstallationProvider);
    }
}
