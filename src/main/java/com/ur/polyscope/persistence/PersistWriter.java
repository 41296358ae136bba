package com.ur.polyscope.persistence;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.ExtendedHierarchicalStreamWriterHelper;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

/**
 * What a conversion strategy writes with: attributes and text of the current element, child elements,
 * and contained values that the registered strategies write.
 */
public class PersistWriter {
    static final String VALUE_ATTRIBUTE = "value";

    private final HierarchicalStreamWriter writer;
    private final MarshallingContext context;
    private final Mapper mapper;

    PersistWriter(HierarchicalStreamWriter writer, MarshallingContext context, Mapper mapper) {
        this.writer = writer;
        this.context = context;
        this.mapper = mapper;
    }

    public void addAttribute(String name, String value) {
        if (value != null) {
            writer.addAttribute(name, value);
        }
    }

    public void addAttribute(String name, Object value) {
        if (value instanceof Enum) {
            addAttribute(name, ((Enum<?>) value).name());
        } else if (value != null) {
            addAttribute(name, value.toString());
        }
    }

    public void addAttribute(String name, boolean value) {
        addAttribute(name, String.valueOf(value));
    }

    public void addAttribute(String name, char value) {
        addAttribute(name, String.valueOf(value));
    }

    public void addAttribute(String name, int value) {
        addAttribute(name, String.valueOf(value));
    }

    public void addAttribute(String name, long value) {
        addAttribute(name, String.valueOf(value));
    }

    public void addAttribute(String name, double value) {
        addAttribute(name, String.valueOf(value));
    }

    public void addAttribute(String name, double[] values) {
        addAttribute(name, values == null ? null : PersistReader.join(values.length, i -> String.valueOf(values[i])));
    }

    public void addAttribute(String name, boolean[] values) {
        addAttribute(name, values == null ? null : PersistReader.join(values.length, i -> String.valueOf(values[i])));
    }

    /** Sets the text of the current element. */
    public void addValue(String value) {
        if (value != null) {
            writer.setValue(value);
        }
    }

    public void startNode(String name) {
        writer.startNode(name);
    }

    public void endNode() {
        writer.endNode();
    }

    public void createNodeWithValueAttribute(String name, double[] values) {
        startNode(name);
        addAttribute(VALUE_ATTRIBUTE, values);
        endNode();
    }

    public void createNodeWithValueAttribute(String name, int[] values) {
        startNode(name);
        addAttribute(VALUE_ATTRIBUTE, values == null ? null : PersistReader.join(values.length, i -> String.valueOf(values[i])));
        endNode();
    }

    public void createNodeWithValueAttribute(String name, boolean[] values) {
        startNode(name);
        addAttribute(VALUE_ATTRIBUTE, values);
        endNode();
    }

    public void createNodeWithValueAttribute(String name, String[] values) {
        startNode(name);
        addAttribute(VALUE_ATTRIBUTE, values == null ? null : PersistReader.join(values.length, i -> values[i]));
        endNode();
    }

    /** Writes the value as a child element named by the alias of its class. */
    public void writeNodeWithValue(Object value) {
        if (value != null) {
            ExtendedHierarchicalStreamWriterHelper.startNode(writer, mapper.serializedClass(value.getClass()), value.getClass());
            context.convertAnother(value);
            writer.endNode();
        }
    }

    /** Writes the value as a child element of the given name, with a class attribute where the value's class has an alias. */
    public void writeNodeWithValue(String name, Object value) {
        if (value != null) {
            String alias = mapper.serializedClass(value.getClass());
            writeNode(name, value, !mapper.isImmutableValueType(value.getClass()) && !alias.equals(value.getClass().getName()));
        }
    }

    /** Writes the value as a child element of the given name that always names the value's class. */
    public void writeNodeWithTypeAndValue(String name, Object value) {
        if (value != null) {
            writeNode(name, value, true);
        }
    }

    private void writeNode(String name, Object value, boolean withClass) {
        ExtendedHierarchicalStreamWriterHelper.startNode(writer, name, value.getClass());
        String classAttribute = mapper.aliasForSystemAttribute("class");
        if (withClass && classAttribute != null) {
            writer.addAttribute(classAttribute, mapper.serializedClass(value.getClass()));
        }
        context.convertAnother(value);
        writer.endNode();
    }

    /** Writes the value into the current element. */
    public void writeContainedValue(Object value) {
        if (value != null) {
            context.convertAnother(value);
        }
    }

    /** Writes the value into the current element with the given strategy. */
    public <T> void writeContainedValue(T value, ConversionStrategy<? super T> strategy) {
        strategy.marshal(value, this);
    }
}
