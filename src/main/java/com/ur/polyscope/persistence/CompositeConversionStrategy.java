/*
 * Dispatches reading and writing to the strategies registered with add, in registration order.
 * marshal picks, among the strategies whose supported type the value is an instance of, the one
 * with the most specific type. unmarshal and canUnmarshalFrom share select, which prefers the most
 * specific readable strategy whose type is a supertype of the reader's required type and otherwise
 * takes the first readable one. The supported type passed to the constructor plays no part in
 * either choice. The alias maps are the union of all children's maps.
 */
package com.ur.polyscope.persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins several strategies of one type: a value is written by the strategy whose type fits it best (of equal
 * ones the first added) and read by the first strategy that can read the element (the ones fitting the required type first).
 */
public class CompositeConversionStrategy<T> extends ConversionStrategyTemplate<T> {
    /**
     * Order matters: ties between equal types go to the strategy added first.
     */
    private final List<ConversionStrategy> strategies = new ArrayList<>();

    public CompositeConversionStrategy(Class<T> supportedType) {
        super(supportedType);
    }

    public void add(ConversionStrategy strategy) {
        strategies.add(strategy);
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        return select(reader) != null;
    }

    @Override
    public void marshal(T toMarshal, PersistWriter writer) {
        ConversionStrategy best = null;
        for (ConversionStrategy each : strategies) {
            // A later strategy replaces best only when its type is a strict subtype of best's
            // type. Example with Object, Number, Integer and Number strategies and the value 5:
            // best moves from Object to Number to Integer, and the second Number is skipped.
            if (each.getSupportedType().isInstance(toMarshal)
                    && (best == null || (best.getSupportedType() != each.getSupportedType()
                            && best.getSupportedType().isAssignableFrom(each.getSupportedType())))) {
                best = each;
            }
        }
        // Also reached when no strategy was added.
        if (best == null) {
            throw new IllegalArgumentException("No conversion strategy writes " + toMarshal.getClass().getName());
        }
        best.marshal(toMarshal, writer);
    }

    @Override
    public T unmarshal(PersistReader reader) {
        ConversionStrategy strategy = select(reader);
        if (strategy == null) {
            throw new IllegalArgumentException("No conversion strategy reads <" + reader.getNodeName() + ">");
        }
        return (T) strategy.unmarshal(reader);
    }

    private ConversionStrategy select(PersistReader reader) {
        Class<?> requiredType = reader.getRequiredType();
        ConversionStrategy best = null;
        ConversionStrategy firstReadable = null;
        for (ConversionStrategy each : strategies) {
            // Children built on ConversionStrategyTemplate always answer true here, so the first
            // such child is always at least the fallback.
            if (each.canUnmarshalFrom(reader)) {
                Class<?> type = each.getSupportedType();
                // Example: required type Integer with readable Object and Number strategies picks
                // Number. With a null required type, or with no readable type fitting it, the
                // first readable strategy is taken whatever its type.
                if (requiredType != null && type.isAssignableFrom(requiredType)
                        && (best == null || (best.getSupportedType() != type && best.getSupportedType().isAssignableFrom(type)))) {
                    best = each;
                }
                if (firstReadable == null) {
                    firstReadable = each;
                }
            }
        }
        return best != null ? best : firstReadable;
    }

    @Override
    public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling) {
        Map<String, Class<? extends T>> result = new HashMap<>();
        for (ConversionStrategy each : strategies) {
            // With HashMap putAll, the strategy added last wins on a shared alias, and the result
            // keeps no order.
            result.putAll(each.getClassAliases(forMarshalling));
        }
        return result;
    }

    @Override
    public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling) {
        Map<String, Class<? extends T>> result = new HashMap<>();
        for (ConversionStrategy each : strategies) {
            result.putAll(each.getTypeAliases(forMarshalling));
        }
        return result;
    }
}
