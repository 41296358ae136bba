package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Enables support for reading data saved by older versions of the software.
 */
public class LegacySupportedImporterExporter<T> extends ChainingImporterExporterImpl<T> {

    private final LegacySupportImporterExporter<? super T> currentImporterExporter;
    private final List<LegacySupportImporterExporter<? super T>> legacyImporterExporters = new ArrayList<LegacySupportImporterExporter<? super T>>();
    //The importer exporter chosen for reading, once one has been selected
    private LegacySupportImporterExporter activeImporterExporter;

    @SuppressWarnings({"AssignmentToCollectionOrArrayFieldFromParameter"})
    public LegacySupportedImporterExporter(LegacySupportImporterExporter<? super T> currentImporterExporter, LegacySupportImporterExporter<? super T>... legacyImporterExporters) {
        super(null);    //set to null because we get it via getNext()
        this.currentImporterExporter = currentImporterExporter;
        Collections.addAll(this.legacyImporterExporters, legacyImporterExporters);  //add all legacy supported importer exporters - note that this is a varargs and thus an array
    }

    @Override public ChainingImporterExporter<? super T> getNext() {
        return (activeImporterExporter != null) ? activeImporterExporter.getNext() : currentImporterExporter.getNext();
    }

    /**
     * Writes to attributes using the current profile.
     */
    public void writeToAttributes(T t, PersistWriter writer) {
        currentImporterExporter.writeToAttributes(t, writer);
    }

    /**
     * Writes to child nodes using the current profile.
     */
    public void writeToChildNodes(T t, PersistWriter writer) {
        currentImporterExporter.writeToChildNodes(t, writer);
    }

    //Picks the current importer exporter if it can read, otherwise the first legacy one that can,
    //falling back to the current one when none applies.
    private LegacySupportImporterExporter getImporterExporter(T t, PersistReader reader) {
        if (activeImporterExporter == null) {   //We have not yet seen an appropriate importer out of the current AND the legacy
            //importers to use, find one that best fits.
            if (currentImporterExporter.canReadFrom(t, reader)) {
                activeImporterExporter = currentImporterExporter;
            } else {
                for (LegacySupportImporterExporter<? super T> legacyVersion : legacyImporterExporters) {
                    if (legacyVersion.canReadFrom(t, reader)) {
                        activeImporterExporter = legacyVersion;
                        break;
                    }
                }
            }
            if (activeImporterExporter == null)
                activeImporterExporter = currentImporterExporter;
        }

        return activeImporterExporter;
    }



    public void readFromAttributes(T t, PersistReader reader) {
        LegacySupportImporterExporter importer = getImporterExporter(t, reader);
        if (importer != null)
            importer.readFromAttributes(t, reader);
    }

    public boolean tryReadFromChildNode(T t, PersistReader reader) {
        LegacySupportImporterExporter importer = getImporterExporter(t, reader);
        if (importer != null)
            if (importer.tryReadFromChildNode(t, reader))
                return true;
        return false;
    }

}
