package com.ur.polyscope.application;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * A data model kept in the attributes of the current element: read from a reader or written to a writer.
 */
public class XmlDataModel implements DataModel {
    private final PersistReader reader;
    private final PersistWriter writer;

    public XmlDataModel(PersistReader reader) {
        this.reader = reader;
        this.writer = null;
    }

    public XmlDataModel(PersistWriter writer) {
        this.reader = null;
        this.writer = writer;
    }

    @Override
    public void set(String key, double value) {
        writer.addAttribute(key, value);
    }

    @Override
    public double get(String key, double defaultValue) {
        return reader.getDoubleAttribute(key, defaultValue);
    }

    @Override
    public boolean isSet(String key) {
        return reader != null && reader.hasOneOfAttributes(key);
    }
}
