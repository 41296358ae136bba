/*
 * Concrete strategy that receives the underway installation provider by injection and passes it,
 * together with the shared naming and reference services, to every variable it creates.
 */
package gui.program.services;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.installation.domain.UnderwayInstallationProvider;

import javax.inject.Inject;

public class GeomFeatureVariableHandlingStrategyImpl extends GeomFeatureVariableHandlingStrategy {
  private final UnderwayInstallationProvider underwayInstallationProvider;

  @Inject
  public GeomFeatureVariableHandlingStrategyImpl(NamingService namingService,
                                                 ProgramReferenceService programReferenceService,
                                                 UnderwayInstallationProvider underwayInstallationProvider)
  {
    super(namingService, programReferenceService);
    this.underwayInstallationProvider = underwayInstallationProvider;
  }

  @Override
  protected GeomFeatureVariable createReference(String key) {
    // A new VarNamingStrategy is made for each variable, so no naming strategy instance is shared
    // between variables.
    return new GeomFeatureVariable(key, namingService,
    		programReferenceService, new VarNamingStrategy(),
    		underwayInstallationProvider);
  }
}
