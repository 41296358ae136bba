package com.ur.polyscope.persistence;

import java.util.Collections;
import java.util.Map;

/**
 * A conversion strategy for one supported type that reads everything it is given and has no aliases
 * unless a subclass names them.
 */
public abstract class ConversionStrategyTemplate<T> implements ConversionStrategy<T> {
    private final Class<T> supportedType;

    public ConversionStrategyTemplate(Class<T> supportedType) {
        this.supportedType = supportedType;
    }

    @Override
    public Class<T> getSupportedType() {
        return supportedType;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        return true;
    }

    @Override
    public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling) {
        return Collections.emptyMap();
    }
}
