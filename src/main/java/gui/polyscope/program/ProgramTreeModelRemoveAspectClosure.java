/*
 * This is the removal counterpart of the insert aspect closure. run reads model, node and join
 * point from state slots 0 to 2 and forwards them to removeNodeFromParentWithExecutionState.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgramTreeModelRemoveAspectClosure extends AroundClosure
{
  public ProgramTreeModelRemoveAspectClosure(Object[] closureState)
  {
    super(closureState);
  }

  public Object run(Object[] arguments)
  {
    Object[] state = this.state;
    ProgramTreeModel.removeNodeFromParentWithExecutionState((ProgramTreeModel)state[0], (MutableTreeNode)state[1], (JoinPoint)state[2]);
    return null;
  }
}
