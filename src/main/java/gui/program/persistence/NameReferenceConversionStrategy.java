/*
 * Persists a name reference as just its key and, on load, resolves that key back into a reference
 * through the program reference service rather than building a new object. The required type
 * reported by the reader selects which kind of reference is resolved. The alias map covers pin,
 * TCP and geometry feature references.
 */
package gui.program.persistence;

import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.PinReference;
import com.ur.reference.NameReference;

import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages {@link com.ur.reference.NameReference} types.
 */
public class NameReferenceConversionStrategy extends ConversionStrategyTemplate<NameReference<?>> {
    private static final String REFERENCED_NAME_ATTRIBUTE = "referencedName";

    private final ProgramReferenceService programReferenceService;

    public NameReferenceConversionStrategy(ProgramReferenceService programReferenceService) {
        super(castClass(NameReference.class));
        this.programReferenceService = programReferenceService;
    }

    @Override
    public void marshal(NameReference<?> toMarshal, PersistWriter writer) {
        // Only the key is stored; everything else about the referenced entity is looked up again
        // on load.
        writer.addAttribute(REFERENCED_NAME_ATTRIBUTE, toMarshal.getKey());
    }

    @Override
    public NameReference<?> unmarshal(PersistReader reader) {
        String referencedName = reader.getStringAttribute(REFERENCED_NAME_ATTRIBUTE);

        // When the primary attribute is absent, the reader tries "featureName" and then "ioName";
        // if all three are missing, null is passed on to the service.
        if (referencedName == null) //Legacy name
            referencedName = reader.getStringAttribute("featureName");
        if (referencedName == null) //Legacy name
            referencedName = reader.getStringAttribute("ioName");

        // getRequiredType decides the reference class; for example, a stored GeomFeatureReference
        // asks the service for a geometry feature reference with the saved name.
        return getNameReference(reader.getRequiredType(), referencedName);
    }

    @Override
    public Map<String, Class<? extends NameReference<?>>> getTypeAliases(boolean forMarshalling) {
        Map<String, Class<? extends NameReference<?>>> result = new HashMap<>();

        result.put("PinReference", PinReference.class);
        result.put("TCPReference", TCPReference.class);
        result.put("GeomFeatureReference", GeomFeatureReference.class);

        return result;
    }

    private <T> NameReference<T> getNameReference(Class<?> type, String stringAttribute) {
        return programReferenceService.getReference(NameReferenceConversionStrategy.<T>castClass(type), stringAttribute);
    }

    /**
     * Unchecked raw cast that lets one Class object serve as any Class<T>; it performs no runtime
     * check.
     */
    private static <T> Class<T> castClass(Class<?> aClass) {
        return (Class) aClass;
    }
}
