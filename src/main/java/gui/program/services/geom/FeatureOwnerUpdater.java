/*
 * Observes geometric feature events and relays them to the reference handling strategy given at
 * construction. A rename moves references from the old name key to the new one. Type changes,
 * additions and removals instead look up the feature's current reference and report it as changed,
 * so the strategy can update that reference's owners.
 */
package gui.program.services.geom;

import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureObserver;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceHandlingStrategy;

/**
 * The class forwards GeomFeature changes to the reference handling strategy
 */
public class FeatureOwnerUpdater<R extends Reference<String, GeomFeature>> implements GeomFeatureObserver {
    private final ReferenceHandlingStrategy<String, GeomFeature, R> referenceHandlingStrategy;

    public FeatureOwnerUpdater(ReferenceHandlingStrategy<String, GeomFeature, R> referenceHandlingStrategy) {
        this.referenceHandlingStrategy = referenceHandlingStrategy;
    }

    @Override
    public void nameChanged(GeomFeature entity, String oldName, String newName) {
        if (entity instanceof GeomFeature) {
            referenceHandlingStrategy.keyChange(oldName, newName);
        }
    }

    public void typeChanged(GeomFeature source) {
        // Resolves the reference for the feature first, then reports that reference as changed.
        referenceHandlingStrategy.referenceChange(referenceHandlingStrategy.getReferenceTo(source));
    }

    @Override
    public void added(Iterable<GeomFeature> newElements) {
        // Each added feature is reported separately, and the same holds for removals below; an
        // empty iterable triggers no change.
        for(GeomFeature each : newElements)
            referenceHandlingStrategy.referenceChange(referenceHandlingStrategy.getReferenceTo(each));
    }

    @Override
    public void removed(Iterable<GeomFeature> removed) {
        for(GeomFeature each : removed)
            referenceHandlingStrategy.referenceChange(referenceHandlingStrategy.getReferenceTo(each));
    }
}
