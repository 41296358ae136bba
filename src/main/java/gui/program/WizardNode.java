/*
 * Marker interface with no methods; types are tagged by implementing it.
 */
package gui.program;

public interface WizardNode {
}
