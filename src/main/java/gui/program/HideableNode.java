/*
 * Implemented by nodes whose keep-hidden flag can be set and read back.
 */
package gui.program;

public interface HideableNode
{

	void setKeepHidden(boolean v);

	boolean getKeepHidden();
}
