/*
 * Keeps, per value type, a recipe and the consumer that a screen subscribes while it shows, and the
 * last value of each recipe.
 */
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Stores a recipe and a consumer for each value type, and lets a screen attach and detach that
 * consumer on demand. A last-value provider, made when the entry is added, keeps tracking the
 * recipe whether or not the consumer is attached. A type must be added before subscribe,
 * unsubscribe or lastProviderValue is called for it, because otherwise the map lookup gives null.
 */
public class RecipeHelper {

    private static final class Entry<T> {
        final Recipe<T> recipe;
        final Consumer<T> consumer;
        final Provider<T> last;
        Subscription subscription = Subscription.NULL;

        Entry(Recipe<T> recipe, Consumer<T> consumer) {
            this.recipe = recipe;
            this.consumer = consumer;
            this.last = recipe.lastProvider();
        }
    }

    private final Map<Class<?>, Entry<?>> entries = new HashMap<Class<?>, Entry<?>>();

    public <T> void add(Class<T> type, Recipe<T> recipe, Consumer<T> consumer) {
        entries.put(type, new Entry<T>(recipe, consumer));
    }

    public void subscribe(Class<?> type) {
        Entry<?> entry = entries.get(type);
        // The old subscription is disposed first so that a second subscribe does not deliver each
        // value twice.
        entry.subscription.dispose();
        entry.subscription = subscribe(entry);
    }

    private static <T> Subscription subscribe(Entry<T> entry) {
        // Values pass through executeOnUIThread, so the consumer always runs later, on the Swing
        // event thread.
        return entry.recipe.executeOnUIThread().subscribe(entry.consumer);
    }

    public void unsubscribe(Class<?> type) {
        Entry<?> entry = entries.get(type);
        entry.subscription.dispose();
        entry.subscription = Subscription.NULL;
    }

    @SuppressWarnings("unchecked")
    public <T> T lastProviderValue(Class<T> type) {
        return ((Entry<T>) entries.get(type)).last.get();
    }
}
