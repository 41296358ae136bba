/*
 * Reads a geometric feature reference whose feature name is stored in the featureName attribute,
 * then resolves that name through ProgramReferenceService. canUnmarshalFrom claims only readers
 * where that attribute is present, and leaves the attribute-less form to
 * GeomFeatureReferenceConversionStrategy_v3_0.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class GeomFeatureReferenceConversionStrategy_v3_1 extends ConversionStrategyTemplate<GeomFeatureReference> {

    public static final String VALUE_ATTRIBUTE = "featureName";

    private final ProgramReferenceService programReferenceService;


    public GeomFeatureReferenceConversionStrategy_v3_1(ProgramReferenceService programReferenceService) {
        super(GeomFeatureReference.class);
        this.programReferenceService = programReferenceService;
    }


    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        if (reader.getStringAttribute(VALUE_ATTRIBUTE) != null) {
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
        // The attribute value is used as it stands; unlike the v3_0 strategy, no translation
        // prefix is stripped.
        final String featureName = reader.getStringAttribute(VALUE_ATTRIBUTE);
        return programReferenceService.getGeomFeatureReference(featureName);
    }


    @Override
    public Map<String, Class<? extends GeomFeatureReference>> getTypeAliases(boolean forMarshalling) {
        // Maps the short name "GeomFeatureReference" to the class; the flag is ignored, so the
        // same alias applies to reading and writing.
        return Collections.<String, Class<? extends GeomFeatureReference>>singletonMap("GeomFeatureReference", GeomFeatureReference.class);
    }

}
