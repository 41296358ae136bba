package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;

/**
 * Extends the ChainingImporterExporter interface with a method for determining whether an importer
 * exporter can read a given node.
 */
public interface LegacySupportImporterExporter<T> extends ChainingImporterExporter<T> {

    /**
     * Returns true if the importer exporter can read the given xml.
     */
    boolean canReadFrom(T node, PersistReader reader);
}
