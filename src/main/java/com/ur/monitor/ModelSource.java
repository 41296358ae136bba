/*
 * Feeds a streamed model: subclasses push each new value through the broadcaster, and the
 * injector hands out this source's Recipe wherever "@Source(Model.class) Recipe<Model>" is asked
 * for (the subclass is bound as the Recipe's provider).
 */
package com.ur.monitor;

import com.ur.lang.react.Broadcaster;
import com.ur.lang.react.Recipe;

import javax.inject.Provider;

public abstract class ModelSource<T> implements Provider<Recipe<T>> {

    protected final Broadcaster<T> broadcaster = new Broadcaster<T>();

    @Override
    public Recipe<T> get() {
        return broadcaster;
    }
}
