/*
 * Listener told when a background expansion of the program tree finishes.
 */
package gui.tree;

public interface TreeExpansionComplete
{

  public void expansionDone();
  
}
