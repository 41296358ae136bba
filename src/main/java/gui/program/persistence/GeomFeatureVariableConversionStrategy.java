/*
 * Converts a geometric feature variable to a single featureName attribute that holds the
 * variable's key. Converting back looks the variable up by that name in the program reference
 * service. canUnmarshalFrom decides whether the reader holds this type purely from whether that
 * attribute is present. Before the lookup, the stored name goes through the v3_0 reference
 * strategy's stripTranslationToken.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.persistence_pre_v3_2.GeomFeatureReferenceConversionStrategy_v3_0;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class GeomFeatureVariableConversionStrategy extends ConversionStrategyTemplate<GeomFeatureVariable>
{
  public static final String FEATURE_NAME_ATTRIBUTE = "featureName";
  private final ProgramReferenceService programReferenceService;

  public GeomFeatureVariableConversionStrategy(ProgramReferenceService programReferenceService)
  {
    super(GeomFeatureVariable.class);
    this.programReferenceService = programReferenceService;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader)
  {
    // Only presence is tested, so any non-null value, including an empty string, makes the reader
    // count as a feature variable.
    if (reader.getStringAttribute(FEATURE_NAME_ATTRIBUTE) != null)
      return true;
    
    //this is not a GeomFeatureVariable
    return false;
  }

  @Override
  public void marshal(GeomFeatureVariable variable, PersistWriter writer)
  {
    // Only the key is stored, and the variable object itself is not written. Reading therefore
    // depends on the reference service resolving that key again.
    writer.addAttribute(FEATURE_NAME_ATTRIBUTE, variable.getKey());
  }

  @Override
  public GeomFeatureVariable unmarshal(PersistReader reader)
  {
    // The stored name is passed through stripTranslationToken before the lookup. The service's
    // result is returned as is.
    String featureName = GeomFeatureReferenceConversionStrategy_v3_0.stripTranslationToken(
      reader.getStringAttribute(FEATURE_NAME_ATTRIBUTE));
    return programReferenceService.getGeomFeatureVariable(featureName);
  }

  @Override
  public Map<String, Class<? extends GeomFeatureVariable>> getClassAliases(boolean forMarshalling)
  {
    // The alias "GeomFeatureVariable" is returned whatever the value of forMarshalling.
    return Collections.singletonMap("GeomFeatureVariable", GeomFeatureVariable.class);
  }
}
