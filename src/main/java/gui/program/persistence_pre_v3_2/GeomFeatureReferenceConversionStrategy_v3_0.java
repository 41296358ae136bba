/*
 * Reads a geometric feature reference stored in the older form, where the feature name is the text
 * of a child element and not an attribute. canUnmarshalFrom accepts a reader only when the
 * featureName attribute is absent, the opposite of the test in
 * GeomFeatureReferenceConversionStrategy_v3_1. unmarshal reads the first child's text, strips the
 * translation prefix and resolves the name through ProgramReferenceService.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class GeomFeatureReferenceConversionStrategy_v3_0 extends ConversionStrategyTemplate<GeomFeatureReference> {

    /**
     * A stored feature name may start with this prefix; stripTranslationToken removes it before
     * the lookup.
     */
    public static final String TRANSLATE_TOKEN = "___tran51ate_this_name___";
    public static final String VALUE_ATTRIBUTE = "featureName";

    private final ProgramReferenceService programReferenceService;


    public GeomFeatureReferenceConversionStrategy_v3_0(ProgramReferenceService programReferenceService) {
        super(GeomFeatureReference.class);
        this.programReferenceService = programReferenceService;
    }


    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        if (reader.getStringAttribute(VALUE_ATTRIBUTE) == null) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void marshal(GeomFeatureReference reference, PersistWriter writer) {
    }

    @Override
    public GeomFeatureReference unmarshal(PersistReader reader) {
        String featureName = null;
        // With no child element, featureName stays null, and null is what the service is asked to
        // resolve.
        if (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            featureName = stripTranslationToken(reader.getStringValue());
            reader.moveToParentNode();
        }
        return programReferenceService.getGeomFeatureReference(featureName);
    }


    @Override
    public Map<String, Class<? extends GeomFeatureReference>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return super.getClassAliases(forMarshalling);
        } else {
            // The old class name is accepted only when reading; for writing, the template's own
            // aliases are returned.
            return Collections.<String, Class<? extends GeomFeatureReference>>singletonMap("gui.program.GeomFeatureProgramReference", GeomFeatureReference.class);
        }
    }


    /**
     * Example: TRANSLATE_TOKEN followed by "Plane_1" gives "Plane_1"; a name without the prefix
     * comes back unchanged, and null gives null.
     */
    public static String stripTranslationToken(String featureName) {
        if (featureName == null) {
            return null;
        }
        if (featureName.startsWith(TRANSLATE_TOKEN)) {
            return featureName.substring(TRANSLATE_TOKEN.length());
        } else {
            return featureName;
        }
    }

}
