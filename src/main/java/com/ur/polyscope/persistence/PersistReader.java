/*
 * Gives a conversion strategy typed access to the element XStream is reading, with no XStream
 * types exposed. Every navigation method moves one shared cursor in the wrapped reader, so each
 * move down must be paired with a move up before control returns to the enclosing conversion.
 * Arrays are read either from a "value" attribute joined by split, which reverses join as used by
 * PersistWriter, or from the text of each child element. Nested values go back through the
 * unmarshalling context, which can pick a more specific type from a class attribute or the element
 * name.
 */
package com.ur.polyscope.persistence;

import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.IntFunction;

/**
 * What a conversion strategy reads with: the name, attributes and text of the current element, moves
 * between elements, and contained values that the registered strategies read.
 * Missing attributes read as null, false or 0 unless a default is given.
 */
public class PersistReader {
    /**
     * Cursor positioned at the element being read; the methods below both read from it and move
     * it.
     */
    private final HierarchicalStreamReader reader;
    /**
     * Source of the required type and of conversions for nested values.
     */
    private final UnmarshallingContext context;
    /**
     * Resolves element names and class names to classes, and gives the aliases of the "class" and
     * "reference" system attributes.
     */
    private final Mapper mapper;

    PersistReader(HierarchicalStreamReader reader, UnmarshallingContext context, Mapper mapper) {
        this.reader = reader;
        this.context = context;
        this.mapper = mapper;
    }

    public String getNodeName() {
        return reader.getNodeName();
    }

    public boolean isNode(String name) {
        // A null name never matches.
        return name != null && name.equals(reader.getNodeName());
    }

    public boolean hasMoreNodes() {
        return reader.hasMoreChildren();
    }

    public void moveToChildNode() {
        reader.moveDown();
    }

    public void moveToParentNode() {
        reader.moveUp();
    }

    /** Moves from the current element to its next sibling. */
    public void nextNode() {
        // Precondition: the current element is a child and its parent has another child left to
        // enter.
        reader.moveUp();
        reader.moveDown();
    }

    /** The type that the value being read is converted as. */
    public <T> Class<T> getRequiredType() {
        return context.getRequiredType();
    }

    /**
     * Returns on the first name present; with no names it returns false.
     */
    public boolean hasOneOfAttributes(String... names) {
        for (String each : names) {
            if (reader.getAttribute(each) != null) {
                return true;
            }
        }
        return false;
    }

    public String getStringAttribute(String name) {
        return reader.getAttribute(name);
    }

    public boolean getBooleanAttribute(String name) {
        return getBooleanAttribute(name, false);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        String value = reader.getAttribute(name);
        // Trimmed before parsing; any text other than "true" in any case, such as "yes", reads as
        // false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getIntegerAttribute(String name) {
        String value = reader.getAttribute(name);
        // A present but non-numeric value throws NumberFormatException instead of falling back to
        // 0.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public double getDoubleAttribute(String name) {
        return getDoubleAttribute(name, 0d);
    }

    public double getDoubleAttribute(String name, double defaultValue) {
        String value = reader.getAttribute(name);
        return value == null ? defaultValue : Double.parseDouble(value.trim());
    }

    public char getCharAttribute(String name) {
        String value = reader.getAttribute(name);
        // Unlike the other attribute readers this one does not trim; "ab" gives 'a', and an empty
        // value gives '\0'.
        return value == null || value.isEmpty() ? '\0' : value.charAt(0);
    }

    public <E extends Enum<E>> E getEnumAttribute(String name, Class<E> type) {
        return getEnumAttribute(name, type, null);
    }

    public <E extends Enum<E>> E getEnumAttribute(String name, Class<E> type, E defaultValue) {
        String value = reader.getAttribute(name);
        // Enum.valueOf is case-sensitive and throws IllegalArgumentException for a name that is
        // not a constant of the type.
        return value == null ? defaultValue : Enum.valueOf(type, value.trim());
    }

    public UUID getUUIDAttribute(String name, UUID defaultValue) {
        String value = reader.getAttribute(name);
        // A malformed value throws IllegalArgumentException rather than returning the default.
        return value == null ? defaultValue : UUID.fromString(value.trim());
    }

    public double[] getDoubleArrayAttribute(String name) {
        return getDoubleArrayAttribute(name, null);
    }

    public double[] getDoubleArrayAttribute(String name, double[] defaultValue) {
        String value = reader.getAttribute(name);
        // "1,2.5" gives {1.0, 2.5}; an attribute that is present but empty gives an empty array,
        // not the default.
        return value == null ? defaultValue : toDoubles(split(value));
    }

    public boolean[] getBooleanArrayAttribute(String name) {
        String value = reader.getAttribute(name);
        // There is no default overload here, so a missing attribute always gives null.
        return value == null ? null : toBooleans(split(value));
    }

    public String getStringValue() {
        return reader.getValue();
    }

    public boolean getBooleanValue() {
        return Boolean.parseBoolean(reader.getValue().trim());
    }

    public int getIntegerValue() {
        return Integer.parseInt(reader.getValue().trim());
    }

    public double getDoubleValue() {
        return Double.parseDouble(reader.getValue().trim());
    }

    public char getCharValue() {
        String value = reader.getValue();
        // Not trimmed, so " x" gives a space.
        return value.isEmpty() ? '\0' : value.charAt(0);
    }

    // An array stands either in the "value" attribute of the element or as one child element per item.

    public double[] getDoubleArrayValue() {
        return toDoubles(arrayItems());
    }

    public double[] getDoubleArrayValueAttribute() {
        return getDoubleArrayValue();
    }

    public int[] getIntegerArrayValue() {
        String[] items = arrayItems();
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            // An empty item, as in "1,,2", throws NumberFormatException.
            result[i] = Integer.parseInt(items[i].trim());
        }
        return result;
    }

    public int[] getIntegerArrayValueAttribute() {
        return getIntegerArrayValue();
    }

    public boolean[] getBooleanArrayValue() {
        return toBooleans(arrayItems());
    }

    public boolean[] getBooleanArrayValueAttribute() {
        return getBooleanArrayValue();
    }

    public String[] getStringArrayValue() {
        return arrayItems();
    }

    public String[] getStringValueArray() {
        return arrayItems();
    }

    /** Reads the current element as sections (its children) of named entries (theirs), each a text or a list of texts. */
    public Options getOptionsValue() {
        Options result = new Options();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            // Each child of the current element is a section, keyed by its name attribute or else
            // its element name.
            OptionsSection section = result.getSection(sectionName());
            while (reader.hasMoreChildren()) {
                reader.moveDown();
                String key = sectionName();
                // An entry with children is stored as a list of their texts; an entry without
                // children is stored as its text, and any value attribute on it is ignored.
                if (reader.hasMoreChildren()) {
                    section.setStringArray(key, arrayItems());
                } else {
                    section.setString(key, reader.getValue());
                }
                // Leaves the entry and then, at 206, the section, so the cursor is back on the
                // current element after the loop.
                reader.moveUp();
            }
            reader.moveUp();
        }
        return result;
    }

    private String sectionName() {
        // A name attribute wins over the element name: both <entry name="x"> and <x/> give "x".
        String name = reader.getAttribute("name");
        return name != null ? name : reader.getNodeName();
    }

    /** Reads the current element as a value of the required type (or of the type its class attribute or name gives). */
    public <T> T convertContainedValue(Class<? extends T> requiredType) {
        return convertContainedValue(null, requiredType);
    }

    public <T> T convertContainedValue(Object parent, Class<? extends T> requiredType) {
        return convertContainedValue(parent, requiredType, null);
    }

    /** Reads the current element as a value with the given strategy, or with the registered ones when it is null. */
    public <T> T convertContainedValue(Object parent, Class<? extends T> requiredType, ConversionStrategy strategy) {
        Class<?> type = requiredType;
        // The mapper may have no alias for the class attribute; then only the element name is used
        // to find a type.
        String classAttribute = mapper.aliasForSystemAttribute("class");
        String className = classAttribute == null ? null : reader.getAttribute(classAttribute);
        // Names that do not resolve give null, so the required type is kept.
        Class<?> named = resolve(className != null ? className : reader.getNodeName());
        // The named type is used only when it narrows the required type, or when no type was
        // required; a class attribute naming an unrelated class is ignored.
        if (named != null && (requiredType == null || requiredType.isAssignableFrom(named))) {
            type = named;
        }
        String referenceAttribute = mapper.aliasForSystemAttribute("reference");
        // Read before converting, so the error message at 243 can quote it.
        String reference = referenceAttribute == null ? null : reader.getAttribute(referenceAttribute);
        try {
            if (strategy != null) {
                // The strategy's converter is passed to XStream for this one value, bypassing the
                // lookup among registered strategies.
                return (T) context.convertAnother(parent, type, Serialization.readingWith(strategy, mapper));
            }
            return (T) context.convertAnother(parent, type);
        } catch (XStreamException e) {
            if (reference != null) {
                // A conversion failure on an element that carries a reference is reported as
                // InvalidReference, keeping the XStream exception as cause.
                throw new InvalidReference("Invalid reference " + reference + " in <" + reader.getNodeName() + ">", e);
            }
            throw e;
        }
    }

    private Class<?> resolve(String name) {
        try {
            // Unknown names make the mapper throw; they are turned into null so a failed lookup
            // just means no named type.
            return mapper.realClass(name);
        } catch (XStreamException e) {
            return null;
        }
    }

    /** Reads the next child element as a value. */
    public <T> T readValueFromChildNode(Class<? extends T> requiredType) {
        // The cast to Object selects the parent overload instead of the one taking an element
        // name.
        return readValueFromChildNode((Object) null, requiredType);
    }

    public <T> T readValueFromChildNode(Object parent, Class<? extends T> requiredType) {
        reader.moveDown();
        try {
            return convertContainedValue(parent, requiredType);
        } finally {
            // Moving up in finally keeps the cursor on the parent even when conversion throws.
            reader.moveUp();
        }
    }

    /** Reads the next child element, which has the given name, as a value. */
    public <T> T readValueFromChildNode(String name, Class<? extends T> requiredType) {
        reader.moveDown();
        try {
            // A null name always fails this check.
            if (!isNode(name)) {
                throw new IllegalStateException("Expected <" + name + "> but found <" + reader.getNodeName() + ">");
            }
            return convertContainedValue(null, requiredType);
        } finally {
            reader.moveUp();
        }
    }

    private String[] arrayItems() {
        // The value attribute takes precedence; child elements are read only when it is absent.
        String value = reader.getAttribute(PersistWriter.VALUE_ATTRIBUTE);
        if (value != null) {
            return split(value);
        }
        List<String> items = new ArrayList<>();
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            // Child element names are ignored; only their texts count, in document order. No
            // attribute and no children give an empty array.
            items.add(reader.getValue());
            reader.moveUp();
        }
        return items.toArray(new String[0]);
    }

    private static double[] toDoubles(String[] items) {
        double[] result = new double[items.length];
        for (int i = 0; i < items.length; i++) {
            // Items are trimmed, so "1, 2" parses; any non-numeric item throws
            // NumberFormatException.
            result[i] = Double.parseDouble(items[i].trim());
        }
        return result;
    }

    private static boolean[] toBooleans(String[] items) {
        boolean[] result = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = Boolean.parseBoolean(items[i].trim());
        }
        return result;
    }

    /** Joins array items with commas; a comma or backslash inside an item is escaped by a backslash. */
    static String join(int length, IntFunction<String> item) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                result.append(',');
            }
            String each = item.apply(i);
            // A null item is written as an empty item, so {"a", null} gives "a,".
            if (each != null) {
                // Backslashes are escaped before commas, so the backslashes added for commas are
                // not doubled: {"a,b", "c"} gives "a\,b,c".
                result.append(each.replace("\\", "\\\\").replace(",", "\\,"));
            }
        }
        return result.toString();
    }

    static String[] split(String joined) {
        List<String> items = new ArrayList<>();
        // An empty string reads as no items at all.
        if (joined.isEmpty()) {
            return new String[0];
        }
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < joined.length(); i++) {
            char c = joined.charAt(i);
            // A backslash takes the next character literally; a trailing lone backslash has no
            // next character and is kept as itself.
            if (c == '\\' && i + 1 < joined.length()) {
                current.append(joined.charAt(++i));
            } else if (c == ',') {
                // Only an unescaped comma ends an item: "a\,b,c" gives {"a,b", "c"}.
                items.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        // The last item is added after the loop, so "a," gives {"a", ""}.
        items.add(current.toString());
        return items.toArray(new String[0]);
    }
}
