/*
 * Keeps one GeomFeatureReference per feature name and records which ReferenceOwner objects use
 * each name. Owners declare their whole set of names through setOwnedReferences. That call drops
 * the owner from names it no longer lists and removes names left without owners. It also tells
 * owners to swap in a replacement when a different reference object arrives for a name. Renames
 * (keyChange), clear and state notifications all work on the same two maps under one reentrant
 * read-write lock; public mutators take the write lock and nested helpers take it again.
 */
package gui.program.services.geom;

import com.google.common.collect.Iterables;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureObserver;
import com.ur.reference.ReferenceHandlingStrategy;
import com.ur.reference.ReferenceOwner;
import com.ur.util.event.EventNotificationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeomFeatureReferenceHandlingStrategy implements ReferenceHandlingStrategy<String, GeomFeature, GeomFeatureReference> {


    /**
     * Reentrant, so helpers can lock again while a caller already holds the write lock, and a
     * thread holding the write lock may also take the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();


    /**
     * Feature name to its current reference object; setOwnedReferences, keyChange and clear keep
     * it in step with ownerMap.
     */
    Map<String, GeomFeatureReference> references = new HashMap<>();
    /**
     * Feature name to the owners using it; removeEmptyReferences deletes a name once its last
     * owner leaves.
     */
    Map<String, Collection<ReferenceOwner>> ownerMap = new HashMap<>();


    private GeomFeatureReferenceFactory factory;

    @Inject
    public GeomFeatureReferenceHandlingStrategy(GeomFeatureReferenceFactory factory) {
        this.factory = factory;

        // Registers a FeatureOwnerUpdater bound to this instance as a GeomFeatureObserver
        // listener, so feature events are routed back to this strategy.
        EventNotificationService.register(this, GeomFeatureObserver.class, new FeatureOwnerUpdater<>(this));
    }

    @Override
    public GeomFeatureReference getReferenceTo(GeomFeature target) {
        return getReference(target.getName());
    }

    @Override
    public GeomFeatureReference getReference(String key) {
        // Write lock rather than read lock, because a missing name gets a fresh reference from the
        // factory and is stored; later calls for the same name return that same instance until it
        // is removed.
        writeLock.lock();

        try {
            if (!references.containsKey(key)) {
                references.put(key, factory.createReference(key));
            }

            return references.get(key);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Replaces the full set of names this owner uses, pruning old names before adding new ones.
     * Example: owner A held "f1" and "f2" and is given references for "f2" and "f3". A leaves
     * "f1", which also vanishes from both maps if A was its only owner. A stays on "f2" and is
     * added to "f3".
     */
    public void setOwnedReferences(ReferenceOwner owner, Iterable<GeomFeatureReference> ownedReferences) {
        writeLock.lock();
        try {
            Collection<String> newKeys = extractKeysFromReferences(ownedReferences);

            removeEmptyReferences(owner, newKeys);
            updateReferenceOwners(owner, ownedReferences);
        } finally {
            writeLock.unlock();
        }
    }

    private void removeEmptyReferences(ReferenceOwner owner, Collection<String> newKeys) {
        writeLock.lock();
        try {
            // Iterates a copy of the keys because entries are removed from ownerMap inside the
            // loop.
            for (String each : new ArrayList<>(ownerMap.keySet())) {
                Collection<ReferenceOwner> owners = ownerMap.get(each);

                if (owners.contains(owner) && !newKeys.contains(each)) {
                    owners.remove(owner);

                    // A name with no owners is dropped from both maps, so a later getReference for
                    // it creates a new reference.
                    if (owners.isEmpty()) {
                        ownerMap.remove(each);
                        references.remove(each);
                    }
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    private void updateReferenceOwners(ReferenceOwner owner, Iterable<GeomFeatureReference> ownedReferences) {
        writeLock.lock();
        try {
            for (GeomFeatureReference each : ownedReferences) {
                String eachKey = each.getKey();
                Collection<ReferenceOwner> owners = ownerMap.get(eachKey);

                if (owners == null) {
                    owners = new ArrayList<>();
                    ownerMap.put(eachKey, owners);
                }

                // Owners are kept without duplicates, so repeating the same call leaves the list
                // unchanged.
                if (!owners.contains(owner)) {
                    owners.add(owner);
                }

                GeomFeatureReference original = references.get(eachKey);

                // Compared by identity: a different instance for the same name replaces the stored
                // one. Before that, the name's owners, including the owner just added, are told to
                // substitute the old object with the new one. When nothing was stored yet, the
                // reference is simply stored.
                if (original != each) {
                    if (original != null) {
                        fireSubstituteReference(original, each);
                    }

                    references.put(eachKey, each);
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    private Collection<String> extractKeysFromReferences(Iterable<GeomFeatureReference> ownedReferences) {
        // Called while setOwnedReferences holds the write lock; the reentrant lock lets that
        // holder also take the read lock.
        readLock.lock();

        try {
            Collection<String> newKeys = new ArrayList<>();

            for (GeomFeatureReference each : ownedReferences) {
                newKeys.add(each.getKey());
            }

            return newKeys;
        } finally {
            readLock.unlock();
        }
    }

    public void clear() {
        writeLock.lock();

        try {
            // Only permanent owners that still have a real owner survive; they are collected
            // before the maps are wiped.
            ArrayList<FeaturePermanentReferenceOwner<?>> permanentOwners = extractPermanentOwners();

            references.clear();
            ownerMap.clear();

            // Each surviving permanent owner is re-registered with a fresh factory reference for
            // its own key; the maps are empty at this point, so no substitution is fired.
            for (FeaturePermanentReferenceOwner<?> owner : permanentOwners) {
                GeomFeatureReference newRef = factory.createReference(owner.getKey());

                ArrayList<GeomFeatureReference> list = new ArrayList<>();
                list.add(newRef);

                setOwnedReferences(owner, list);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public void removeInvalidReferences() {
        writeLock.lock();

        try {
            // Builds a filtered copy in which permanent owners without a real owner are dropped
            // and every other owner stays. Keys stay even if their list ends up empty, and the
            // references map is not touched.
            HashMap<String, Collection<ReferenceOwner>> validMap = new HashMap<>();

            for (String key : ownerMap.keySet()) {
                ArrayList<ReferenceOwner> validOwners = new ArrayList<>();
                Collection<ReferenceOwner> owners = ownerMap.get(key);

                for (ReferenceOwner owner : owners) {
                    if (owner instanceof FeaturePermanentReferenceOwner && !((FeaturePermanentReferenceOwner) owner).hasRealOwner()) {
                        continue;
                    }

                    validOwners.add(owner);
                }

                validMap.put(key, validOwners);
            }

            ownerMap.clear();
            ownerMap.putAll(validMap);
        } finally {
            writeLock.unlock();
        }
    }

    private ArrayList<FeaturePermanentReferenceOwner<?>> extractPermanentOwners() {
        readLock.lock();

        try {
            ArrayList<FeaturePermanentReferenceOwner<?>> result = new ArrayList<>();

            for (Collection<ReferenceOwner> ownersCollection : ownerMap.values()) {
                // Guava's Iterables.filter yields only the elements that are
                // FeaturePermanentReferenceOwner instances.
                for (FeaturePermanentReferenceOwner owner : Iterables.filter(ownersCollection, FeaturePermanentReferenceOwner.class)) {
                    if (owner.hasRealOwner()) {
                        result.add(owner);
                    }
                }
            }

            return result;
        } finally {
            readLock.unlock();
        }
    }


    /**
     * Moves a feature from oldKey to newKey. Owners of newKey are notified first. Owners of oldKey
     * are then told to substitute the old reference with the newKey reference, which getReference
     * creates if absent. Finally oldKey's owners are merged into newKey's list without duplicates
     * and oldKey is dropped. When oldKey had no owners it returns early, and finally still
     * unlocks.
     */
    @Override
    public void keyChange(String oldKey, String newKey) {
        writeLock.lock();

        try {
            referenceChange(getReference(newKey));

            GeomFeatureReference referenceToMove = references.get(oldKey);

            if (referenceToMove != null) {
                // Must run before ownerMap loses oldKey, because fireSubstituteReference looks up
                // owners under the old reference's key.
                fireSubstituteReference(referenceToMove, getReference(newKey));
                references.remove(oldKey);
            }

            Collection<ReferenceOwner> oldOwners = ownerMap.get(oldKey);

            if (oldOwners == null) {
                return;
            }

            Collection<ReferenceOwner> newOwners = ownerMap.get(newKey);

            if (newOwners == null) {
                newOwners = new ArrayList<>();
                ownerMap.put(newKey, newOwners);
            }

            for (ReferenceOwner each : oldOwners) {
                if (!newOwners.contains(each)) {
                    newOwners.add(each);
                }
            }

            ownerMap.remove(oldKey);
        } finally {
            writeLock.unlock();
        }
    }


    /**
     * Notifies every owner of the reference's key, and ignores null. The owner list is read under
     * the read lock, which is released before the callbacks run. Callbacks iterate a copy, so an
     * owner that changes ownership does not break the loop.
     */
    @Override
    public void referenceChange(GeomFeatureReference reference) {
        if (reference == null)
            return;

        readLock.lock();

        final Collection<ReferenceOwner> owners;

        try {
            owners = ownerMap.get(reference.getKey());
        } finally {
            readLock.unlock();
        }

        if (owners != null) {
            for (ReferenceOwner each : new ArrayList<>(owners)) {
                each.referenceStateChanged(reference);
            }
        }
    }



    public void allReferencesChanged() {
        writeLock.lock();

        try {
            // Iterates a copy of the keys, so owner callbacks that change ownerMap on this thread
            // do not disturb the loop; getReference supplies the reference, creating one if none
            // is stored.
            for (String each : new ArrayList<>(ownerMap.keySet())) {
                referenceChange(getReference(each));
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Takes no lock itself, and both callers already hold the write lock. Owners are looked up by
     * the old reference's key and called on a copy of the list.
     */
    private void fireSubstituteReference(GeomFeatureReference oldReference, GeomFeatureReference newReference) {
        Collection<ReferenceOwner> owners = ownerMap.get(oldReference.getKey());

        if (owners != null) {
            for (ReferenceOwner each : new ArrayList<>(owners)) {
                each.substituteReference(oldReference, newReference);
            }
        }
    }
}
