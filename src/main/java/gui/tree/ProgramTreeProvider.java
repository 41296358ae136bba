package gui.tree;

import javax.swing.JTree;

/**
 * provide access to the ProgramTree
 */
public interface ProgramTreeProvider
{
  public JTree getTree();
}
