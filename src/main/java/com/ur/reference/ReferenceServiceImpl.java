/*
 * ReferenceService over the registered strategies. A reference belongs to the strategy of its own
 * class, or else of its nearest registered superclass or interface.
 */
package com.ur.reference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one strategy per registered reference class, in registration order. Lookups by key or
 * target go to the strategy registered for exactly the given class. setOwnedReferences instead
 * sorts each passed reference to a strategy by its runtime type and then calls every strategy.
 * Grouping happens under the service's lock, and strategies are called outside it.
 */
public class ReferenceServiceImpl implements ReferenceService {

    /**
     * Insertion order fixes which interface wins in strategyTypeOf and the order in which
     * strategies are called; registering a class again replaces its strategy but keeps its place.
     */
    private final Map<Class<?>, ReferenceHandlingStrategy<?, ?, ?>> strategies =
            new LinkedHashMap<Class<?>, ReferenceHandlingStrategy<?, ?, ?>>();

    @Override
    public synchronized <K, T, R extends Reference<K, T>> void registerReferenceStrategy(Class<R> referenceType,
                                                                                       ReferenceHandlingStrategy<K, T, R> strategy) {
        strategies.put(referenceType, strategy);
    }

    @SuppressWarnings("unchecked")
    protected <K, T, R extends Reference<K, T>> ReferenceHandlingStrategy<K, T, R> getStrategy(Class<R> referenceType) {
        return (ReferenceHandlingStrategy<K, T, R>) strategyOf(referenceType);
    }

    private synchronized ReferenceHandlingStrategy<?, ?, ?> strategyOf(Class<?> referenceType) {
        ReferenceHandlingStrategy<?, ?, ?> strategy = strategies.get(referenceType);
        // No superclasses are searched here, so getReference and getReferenceTo need the exact
        // registered class.
        if (strategy == null) {
            throw new IllegalArgumentException("No reference strategy registered for " + referenceType);
        }
        return strategy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <K, R extends Reference<K, ?>> R getReference(Class<?> referenceType, K key) {
        return (R) ((ReferenceHandlingStrategy<K, ?, ?>) strategyOf(referenceType)).getReference(key);
    }

    @Override
    public <K, T, R extends Reference<K, T>> R getReferenceTo(Class<R> referenceType, T target) {
        return this.<K, T, R>getStrategy(referenceType).getReferenceTo(target);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setOwnedReferences(ReferenceOwner owner, Iterable<?> references) {
        Map<Class<?>, List<Object>> byType = new LinkedHashMap<Class<?>, List<Object>>();
        synchronized (this) {
            // Every registered type gets a list, even an empty one, so a strategy whose references
            // the owner no longer passes still releases them.
            for (Class<?> each : strategies.keySet()) {
                byType.put(each, new ArrayList<Object>());
            }
            for (Object each : references) {
                Class<?> type = strategyTypeOf(each);
                // References that match no strategy are skipped silently.
                if (type != null) {
                    byType.get(type).add(each);
                }
            }
        }
        for (Map.Entry<Class<?>, List<Object>> each : byType.entrySet()) {
            ((ReferenceHandlingStrategy) strategyOf(each.getKey())).setOwnedReferences(owner, (Iterable) each.getValue());
        }
    }

    /**
     * Not synchronized, so it is only called with the service's lock held. The class chain is
     * walked first, so a NameReference subclass goes to NameReference's strategy when no nearer
     * class is registered; only then are registered interfaces tried, and the first in
     * registration order wins.
     */
    private Class<?> strategyTypeOf(Object reference) {
        for (Class<?> type = reference.getClass(); type != null; type = type.getSuperclass()) {
            if (strategies.containsKey(type)) {
                return type;
            }
        }
        for (Class<?> each : strategies.keySet()) {
            if (each.isInstance(reference)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public void allReferencesChanged() {
        // Works on a snapshot, so strategies run without the service's lock.
        for (ReferenceHandlingStrategy<?, ?, ?> each : strategiesSnapshot()) {
            each.allReferencesChanged();
        }
    }

    @Override
    public void clear() {
        for (ReferenceHandlingStrategy<?, ?, ?> each : strategiesSnapshot()) {
            each.clear();
        }
    }

    private synchronized List<ReferenceHandlingStrategy<?, ?, ?>> strategiesSnapshot() {
        return new ArrayList<ReferenceHandlingStrategy<?, ?, ?>>(strategies.values());
    }
}
