/*
 * Maps installation geometric features to program variables keyed by feature name, and leaves the
 * creation of each variable to subclasses. On construction it registers a FeatureOwnerUpdater for
 * this strategy as a geometric feature observer. When a reference is removed, the matching program
 * features are deregistered from the naming service.
 */
package gui.program.services;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureObserver;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;

import gui.program.services.geom.FeatureOwnerUpdater;

import java.util.List;

public abstract class GeomFeatureVariableHandlingStrategy
    extends ReferenceHandlingStrategyImpl<String, GeomFeature, GeomFeatureVariable>
{
  protected final NamingService namingService;
  protected final ProgramReferenceService programReferenceService;

  @SuppressWarnings("unchecked")
  GeomFeatureVariableHandlingStrategy(NamingService namingService,
                                      ProgramReferenceService programReferenceService) {
    this.namingService = namingService;
    this.programReferenceService = programReferenceService;
    
    EventNotificationService.register(this,
                                      GeomFeatureObserver.class,
                                      new FeatureOwnerUpdater(this));
  }

  @Override
  protected abstract GeomFeatureVariable createReference(String key);

  @Override
  protected String getKeyFor(GeomFeature target) {
    return target.getName();
  }

  @Override
  protected void referenceRemoved(GeomFeatureVariable reference) {
    // Looks up by display name, which is the feature's current name, or the key when the feature
    // no longer resolves. Only ProgramFeature entities are deregistered; any other entity with
    // that name stays registered.
    List<NamedEntity> entitiesWithName = namingService.getEntitiesWithName(reference.getDisplayName());
    for (NamedEntity ne : entitiesWithName) {
      if (ne instanceof ProgramFeature) {
        namingService.deregisterNamedEntity(ne);
      }
    }
  }
}
