package com.ur.polyscope.application;

import com.ur.urcap.api.domain.data.DataModel;

/**
 * Writes a domain component into a data model and reads it back.
 */
public interface PersistComponent {

    void serialize(DomainComponent component, DataModel dataModel);

    DomainComponent deserializer(DataModel dataModel);
}
