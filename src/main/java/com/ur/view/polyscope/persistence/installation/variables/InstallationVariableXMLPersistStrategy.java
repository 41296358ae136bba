/*
 * Reads and writes an InstallationVariables object as XML. Each direction builds a fresh
 * marshaller or unmarshaller from SerializationFacade, registers the InstallationVariables type
 * and an InstallationVariablesConversionStrategy carrying the injected text resource, then streams
 * to the writer or from the reader. Unmarshal casts the result to InstallationVariables.
 */
package com.ur.view.polyscope.persistence.installation.variables;

import com.ur.i18n.TextResource;
import com.ur.polyscope.persistence.Serialization;
import com.ur.polyscope.persistence.SerializationFacade;
import com.ur.view.variables.domain.InstallationVariables;

import gui.tools.PersistStrategy;

import java.io.Reader;
import java.io.Writer;

import javax.inject.Inject;

public class  InstallationVariableXMLPersistStrategy
        implements PersistStrategy<InstallationVariables> {

    private final TextResource textResource;

    @Inject
    public InstallationVariableXMLPersistStrategy(TextResource textResource) {
        this.textResource = textResource;
    }

    @Override
    public void marshal(
            final InstallationVariables toMarshal, final Writer writer) {

        Serialization marshaller = SerializationFacade.createMarshaller();
        marshaller.fromClass(InstallationVariables.class);

        registerConverters(marshaller);

        marshaller.toXML(toMarshal, writer);
    }

    @Override
    public InstallationVariables unmarshal(final Reader reader) {

        Serialization unmarshaller = SerializationFacade.createUnmarshaller();
        unmarshaller.fromClass(InstallationVariables.class);

        registerConverters(unmarshaller);

        Object unserialized = unmarshaller.fromXML(reader);

        return (InstallationVariables) unserialized;
    }

    /**
     * Called for both directions, so writing and reading always use the same converter.
     */
    private void registerConverters(final Serialization serializer) {

        serializer.registerConversionStrategy(
                new InstallationVariablesConversionStrategy(this.textResource));
    }
}
