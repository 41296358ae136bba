/*
 * Resolves a stored feature name to a geometric feature. dereference asks the naming service for
 * the entities carrying the key and takes the first geometric feature among them.
 * dereferenceInUnderwayInstallation instead looks the name up in the underway installation's
 * feature container. toString shows the resolved feature, or else falls back to the stored name,
 * with joint names translated.
 */
package gui.program.services.geom;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.reference.NameReference;
import com.ur.util.logging.Log;

import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.tools.LanguagePack;

public abstract class GeomFeatureReferenceBase extends NameReference<GeomFeature> implements SpatialFeatureReference {

    /**
     * Being transient, it is left out of Java serialization of the reference; when it is null,
     * dereference returns null.
     */
    private final transient NamingService namingService;
    private UnderwayInstallationProvider underwayInstallationProvider;

    public GeomFeatureReferenceBase(String referencedName, NamingService namingService, UnderwayInstallationProvider underwayInstallationProvider) {
        super(referencedName);
        this.namingService = namingService;
        this.underwayInstallationProvider = underwayInstallationProvider;
    }

    @Override
    public GeomFeature dereference() {
        if (namingService == null) {
            return null;
        }
        Iterable<NamedEntity> entities = namingService.getEntitiesWithName(getKey());
        // Other entity kinds that share the name are skipped; if none of them is a geometric
        // feature, the result is null.
        for (NamedEntity each: entities) {
            if(each instanceof GeomFeature) {
                return (GeomFeature) each;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        GeomFeature referencedGeomFeature = dereference();

        if (referencedGeomFeature != null) return referencedGeomFeature.toString();

        String referencedName = getKey();
        if(referencedName != null) {
            return getFeatureClassName(referencedName);
        }

        // Reached only when nothing resolves and the key is null; the error is logged with a fresh
        // exception to give a stack trace, and a fixed marker text is shown.
        Log.error("The name of the referenced feature is null", new NullPointerException());
        return "FEATURE ERROR";
    }

    //Returns the unmodified feature name, translated for joint features.
    public static String getFeatureClassName (String featureName) {
        // Only the exact names Joint_0_name and Joint_6_name match and are replaced by their
        // localized text; any other name, such as Plane_1, is returned unchanged.
        if (featureName != null && featureName.matches("Joint_[06]_name")) { //if joint feature, name is translated
            String textKey = featureName;
            featureName = LanguagePack.getTextResource().get(textKey);
        }
        return featureName;
    }

    @Override
    public SpatialFeature dereferenceInUnderwayInstallation() {
        final SetupFeatureContainerNode containerNode =
           (SetupFeatureContainerNode) underwayInstallationProvider.getUnderwayInstallation().getComponent(SetupFeatureContainerNode.class);
        return (SpatialFeature)containerNode.getFeatureByName((String)getKey());
    }
}
