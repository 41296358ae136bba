package gui.program.services.geom;

import com.ur.polyscope.geomfeature.FeatureInternal;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.owner.FeatureReferenceOwnerManager;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class FeatureReferenceOwnerManagerImpl implements FeatureReferenceOwnerManager {
    private final Provider<GeomFeatureReferenceHandlingStrategy> referenceHandlingStrategyProvider;

    @Inject
    public FeatureReferenceOwnerManagerImpl(Provider<GeomFeatureReferenceHandlingStrategy> referenceHandlingStrategyProvider) {
        this.referenceHandlingStrategyProvider = referenceHandlingStrategyProvider;
    }

    /**
     * Associates the given owner with the given reference to propagate future changes from the reference back to the feature.
     *
     * @param featureInternal a feature that owns the {@code reference}
     * @param reference a reference to a spatial feature
     */
    @Override
    public <T extends SpatialFeature> void registerReferenceOwner(FeatureInternal<T> featureInternal, SpatialFeatureReference<T> reference) {
        if(!(reference instanceof GeomFeatureReference)) {
            return;
        }

        GeomFeatureReferenceHandlingStrategy referenceHandlingStrategy =
                (GeomFeatureReferenceHandlingStrategy) referenceHandlingStrategyProvider.get();
        referenceHandlingStrategy.removeInvalidReferences();

        final FeaturePermanentReferenceOwner<T> permanentOwner =
                new FeaturePermanentReferenceOwner<T>(featureInternal, reference.getKey());

        final ArrayList<GeomFeatureReference> references = new ArrayList<GeomFeatureReference>();
        references.add((GeomFeatureReference) reference);
        referenceHandlingStrategy.setOwnedReferences(permanentOwner, references);
    }
}
