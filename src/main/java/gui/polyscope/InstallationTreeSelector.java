/*
 * Declares how to revalidate an installation tree, select a node by instance or by class, and
 * report a CardPanel subclass.
 */
package gui.polyscope;

import com.ur.polyscope.installation.InstallationNode;
import com.ur.swing.CardPanel;

public interface InstallationTreeSelector {
  public void revalidateTree();

  public void selectTreeNode(final InstallationNode item);

  public void selectTreeNode(final Class<?> itemClass);

  public Class<? extends CardPanel> getPanelClass();
}
