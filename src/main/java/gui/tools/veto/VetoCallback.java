/*
 * Callback with one hook, invoked when a veto is cancelled.
 */
package gui.tools.veto;

public interface VetoCallback
{
  public void informVetoCancelled();
}
