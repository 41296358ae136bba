/*
 * A reference strategy that creates the reference of a key when it is first asked for, keeps the
 * owners of each key, drops a reference when its last owner lets go, and tells the owners when a
 * reference changes or is replaced by another of the same key.
 */
package com.ur.reference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one current reference per key and the owners of each key. getReference fills the reference
 * map lazily, setOwnedReferences keeps both maps in step as an owner's holdings change, and
 * keyChange moves both to a new key. Owner callbacks run on copies of the owner lists.
 */
public abstract class ReferenceHandlingStrategyImpl<K, T, R extends Reference<K, T>>
        implements ReferenceHandlingStrategy<K, T, R> {

    protected final Map<K, R> references = new HashMap<K, R>();
    protected final Map<K, Collection<ReferenceOwner>> ownerMap = new HashMap<K, Collection<ReferenceOwner>>();

    protected abstract R createReference(K key);

    protected abstract K getKeyFor(T target);

    protected void referenceAdded(R reference) {
    }

    protected void referenceRemoved(R reference) {
    }

    @Override
    public synchronized R getReference(K key) {
        R reference = references.get(key);
        if (reference == null) {
            reference = createReference(key);
            references.put(key, reference);
            referenceAdded(reference);
        }
        return reference;
    }

    @Override
    public R getReferenceTo(T target) {
        return getReference(getKeyFor(target));
    }

    /**
     * Passes over ownedReferences twice, so it must yield the same items each time. The first pass
     * releases the owner from keys it no longer lists, and the second registers it for each listed
     * reference.
     */
    @Override
    public synchronized void setOwnedReferences(ReferenceOwner owner, Iterable<R> ownedReferences) {
        Collection<K> newKeys = new ArrayList<K>();
        for (R each : ownedReferences) {
            newKeys.add(each.getKey());
        }
        for (K each : new ArrayList<K>(ownerMap.keySet())) {
            Collection<ReferenceOwner> owners = ownerMap.get(each);
            if (owners.contains(owner) && !newKeys.contains(each)) {
                owners.remove(owner);
                // With no owners left, the key's reference is dropped and the removal hook runs.
                if (owners.isEmpty()) {
                    ownerMap.remove(each);
                    R removed = references.remove(each);
                    if (removed != null) {
                        referenceRemoved(removed);
                    }
                }
            }
        }
        for (R each : ownedReferences) {
            Collection<ReferenceOwner> owners = ownerMap.computeIfAbsent(each.getKey(), k -> new ArrayList<ReferenceOwner>());
            if (!owners.contains(owner)) {
                owners.add(owner);
            }
            R original = references.get(each.getKey());
            // Identity, not equality, decides. The owner was added above, so it is told too: if B
            // owns r1 for key k and A passes r2 for k, both B and A get substituteReference(r1,
            // r2).
            if (original != each) {
                if (original != null) {
                    substitute(original, each);
                    referenceRemoved(original);
                }
                references.put(each.getKey(), each);
                referenceAdded(each);
            }
        }
    }

    @Override
    public synchronized void keyChange(K oldKey, K newKey) {
        R moved = references.remove(oldKey);
        R replacement = getReference(newKey);
        if (moved != null) {
            substitute(moved, replacement);
        }
        // Owners are moved only after substitute has run, since substitute finds them through
        // ownerMap; the merge skips owners already filed under the new key.
        Collection<ReferenceOwner> oldOwners = ownerMap.remove(oldKey);
        if (oldOwners != null) {
            Collection<ReferenceOwner> newOwners = ownerMap.computeIfAbsent(newKey, k -> new ArrayList<ReferenceOwner>());
            for (ReferenceOwner each : oldOwners) {
                if (!newOwners.contains(each)) {
                    newOwners.add(each);
                }
            }
        }
        // Notifies every owner now under the new key, both the moved ones and any that were there
        // before.
        referenceChange(replacement);
    }

    @Override
    public void referenceChange(R reference) {
        if (reference == null) {
            return;
        }
        Collection<ReferenceOwner> owners;
        // Owners are copied under the lock and called outside it, so callbacks run without the
        // lock and may change owners without disturbing this loop.
        synchronized (this) {
            owners = ownerMap.get(reference.getKey());
            owners = owners == null ? null : new ArrayList<ReferenceOwner>(owners);
        }
        if (owners != null) {
            for (ReferenceOwner each : owners) {
                each.referenceStateChanged(reference);
            }
        }
    }

    @Override
    public void allReferencesChanged() {
        Collection<K> keys;
        synchronized (this) {
            keys = new ArrayList<K>(ownerMap.keySet());
        }
        for (K each : keys) {
            // Only keys with owners are notified; getReference recreates a reference if it was
            // dropped after the snapshot.
            referenceChange(getReference(each));
        }
    }

    @Override
    public synchronized void clear() {
        // The removal hook runs for each stored reference, but owners are not told.
        for (R each : references.values()) {
            referenceRemoved(each);
        }
        references.clear();
        ownerMap.clear();
    }

    private void substitute(R original, R substitute) {
        Collection<ReferenceOwner> owners = ownerMap.get(original.getKey());
        if (owners != null) {
            for (ReferenceOwner each : new ArrayList<ReferenceOwner>(owners)) {
                each.substituteReference(original, substitute);
            }
        }
    }
}
