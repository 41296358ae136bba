/*
 * Configures one XStream instance for one direction, writing or reading, so strategies can give
 * different aliases for each. Callers register strategies and aliases first, then call toXML or
 * fromXML. During conversion StrategyConverter sends every type a registered strategy supports to
 * the best-fitting strategy, wrapping XStream's reader or writer in PersistReader or
 * PersistWriter. The type permission and that converter both consult the strategy list at call
 * time.
 */
package com.ur.polyscope.persistence;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.Mapper;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes a value to XML and reads it back through the registered conversion strategies, on top of XStream:
 * the aliases of the strategies name the elements, XStream keeps the relative "reference" attributes of
 * values written more than once and the "class" attributes of values whose element has another name.
 */
public class Serialization {
    /**
     * Passed to each strategy when asking for aliases, which lets writing and reading map names
     * differently.
     */
    private final boolean forMarshalling;
    private final XStream xstream = new XStream(new DomDriver("UTF-8"));
    private final List<ConversionStrategy> strategies = new ArrayList<>();

    Serialization(boolean forMarshalling) {
        this.forMarshalling = forMarshalling;
        // References to values already written are recorded as relative XPath expressions.
        xstream.setMode(XStream.XPATH_RELATIVE_REFERENCES);
        // Very high priority puts it ahead of XStream's built-in converters for any type a
        // strategy supports.
        xstream.registerConverter(new StrategyConverter(), XStream.PRIORITY_VERY_HIGH);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.allowTypes(new Class[]{String.class});
        // Besides primitives and String, only enums and types some registered strategy supports
        // pass this permission; it checks the list on each call, so strategies registered later
        // count too.
        xstream.addPermission(type -> type != null && (type.isEnum() || strategyFor(type) != null));
    }

    public void registerConversionStrategy(ConversionStrategy strategy) {
        strategies.add(strategy);
        // The alias maps come raw from the strategy and are cast unchecked.
        for (Map.Entry<String, Class> alias : ((Map<String, Class>) strategy.getClassAliases(forMarshalling)).entrySet()) {
            xstream.alias(alias.getKey(), alias.getValue());
        }
        for (Map.Entry<String, Class> alias : ((Map<String, Class>) strategy.getTypeAliases(forMarshalling)).entrySet()) {
            xstream.aliasType(alias.getKey(), alias.getValue());
        }
    }

    public void alias(String name, Class<?> type) {
        // For an interface, aliasType also lets the name stand for its implementing types; the
        // plain alias is set in every case.
        if (type.isInterface()) {
            xstream.aliasType(name, type);
        }
        xstream.alias(name, type);
    }

    public void omitField(Class<?> definedIn, String fieldName) {
        xstream.omitField(definedIn, fieldName);
    }

    public void fromClass(Class<?> type) {
        // Class names read from XML are then resolved with this class's loader.
        xstream.setClassLoader(type.getClassLoader());
    }

    public void toXML(Object value, Writer writer) {
        xstream.toXML(value, writer);
    }

    public Object fromXML(Reader reader) {
        return xstream.fromXML(reader);
    }

    /** The strategy whose type fits the given type best; of equal ones the one registered last. */
    ConversionStrategy strategyFor(Class<?> type) {
        ConversionStrategy best = null;
        for (ConversionStrategy each : strategies) {
            Class<?> supported = each.getSupportedType();
            // The most specific type wins: with strategies for Object and Number, Integer gets the
            // Number one. An equally specific one also passes the test, so the one registered
            // later replaces it. No match gives null.
            if (supported.isAssignableFrom(type) && (best == null || best.getSupportedType().isAssignableFrom(supported))) {
                best = each;
            }
        }
        return best;
    }

    private class StrategyConverter implements Converter {

        @Override
        public boolean canConvert(Class type) {
            return type != null && strategyFor(type) != null;
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            // Dispatch uses the runtime class of the source, not a declared type.
            strategyFor(source.getClass()).marshal(source, new PersistWriter(writer, context, xstream.getMapper()));
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            // On reading, the required type from the context chooses the strategy; it may already
            // have been narrowed by PersistReader.convertContainedValue.
            return strategyFor(context.getRequiredType()).unmarshal(new PersistReader(reader, context, xstream.getMapper()));
        }
    }

    /** A converter that reads with the given strategy alone. */
    static Converter readingWith(ConversionStrategy strategy, Mapper mapper) {
        return new Converter() {
            @Override
            public boolean canConvert(Class type) {
                // Accepts any subtype of the strategy's supported type, without consulting the
                // registered list.
                return strategy.getSupportedType().isAssignableFrom(type);
            }

            @Override
            public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
                strategy.marshal(source, new PersistWriter(writer, context, mapper));
            }

            @Override
            public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
                return strategy.unmarshal(new PersistReader(reader, context, mapper));
            }
        };
    }
}
