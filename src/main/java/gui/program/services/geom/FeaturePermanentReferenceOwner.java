package gui.program.services.geom;

import com.ur.polyscope.geomfeature.FeatureInternal;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceOwner;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * Used for binding reference owners to features. Features do not have its own reference owners. They*should* be created in terms of reference
 * in nodes. You can treat this class as stub to satisfy requirement of reference handling strategy.
 */
public class FeaturePermanentReferenceOwner<T extends SpatialFeature>  implements ReferenceOwner {

    final WeakReference<FeatureInternal<T>> realOwner;
    protected String key;

    public FeaturePermanentReferenceOwner(FeatureInternal<T> tFeatureInternal, String key) {
        realOwner = new WeakReference<>(tFeatureInternal);
        this.key=key;
    }

    public String getKey(){
        return key;
    }

    @Override
    public void referenceStateChanged(Reference<?, ?> reference) {
        /*
           getReferenceEntities adds no entities.
           --> Thereby this class as reference owner cannot handle somehow its references
         */
    }

    @Override
    public void substituteReference(Reference<?, ?> original, Reference<?, ?> substitute) {
        final FeatureInternal<T> owner = realOwner.get();
        if(owner == null) {
            return;
        }

        if(!(substitute instanceof SpatialFeatureReference)) {
            return;
        }

        SpatialFeatureReference<T> substitutedFeatureRef = (SpatialFeatureReference<T>) substitute;
        owner.setFeatureRef(substitutedFeatureRef);
        key = substitutedFeatureRef.getKey();
    }

    @Override
    public Collection<Object> getReferenceEntities(Collection<Object> objects) {
        return objects;
    }

    public boolean hasRealOwner() {
    	if(realOwner.get() != null) {
    		return true;
    	}
		return false;
    }
}
