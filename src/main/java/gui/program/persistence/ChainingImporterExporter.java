/*
 * Importer-exporter that links to a next handler, typed for T or a supertype.
 */
package gui.program.persistence;

public interface ChainingImporterExporter<T> extends ImporterExporter<T> {
  ChainingImporterExporter<? super T> getNext();
}
