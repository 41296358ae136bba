/*
 * A recipe whose values are pushed in by its owner: next delivers a value to every subscriber,
 * completed ends all subscriptions. Its last provider gives the latest value (null before the first).
 */
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;

public class Broadcaster<T> implements Recipe<T> {

    private final List<Consumer<? super T>> consumers = new CopyOnWriteArrayList<Consumer<? super T>>();
    private volatile boolean completed;
    private volatile T latest;

    @Override
    public Subscription subscribe(final Consumer<? super T> consumer) {
        if (completed) {
            return Subscription.NULL;
        }
        consumers.add(consumer);
        return () -> consumers.remove(consumer);
    }

    @Override
    public Provider<T> lastProvider() {
        return () -> latest;
    }

    public void next(T value) {
        latest = value;
        for (Consumer<? super T> each : consumers) {
            each.accept(value);
        }
    }

    public void completed() {
        completed = true;
        consumers.clear();
    }
}
