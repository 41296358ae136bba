/*
 * This is the innermost removal closure. run takes model, node and join point from its state and
 * calls removeNodeFromParentOnUiThread, which removes the node on the Swing thread.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgramTreeModelRemoveUiClosure extends AroundClosure
{
  public ProgramTreeModelRemoveUiClosure(Object[] closureState)
  {
    super(closureState);
  }

  public Object run(Object[] arguments)
  {
    Object[] state = this.state;
    ProgramTreeModel.removeNodeFromParentOnUiThread((ProgramTreeModel)state[0], (MutableTreeNode)state[1], (JoinPoint)state[2]);
    return null;
  }
}
