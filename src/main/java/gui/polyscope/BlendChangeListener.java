/*
 * Callback interface whose single method tells an implementer to refresh its blends.
 */
package gui.polyscope;

public interface BlendChangeListener {
	
	void updateBlends();
}
