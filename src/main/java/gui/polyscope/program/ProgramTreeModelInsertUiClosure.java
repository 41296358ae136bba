/*
 * This is the innermost insert closure. When the execution-state aspect proceeds, run unpacks the
 * same five state slots and calls insertNodeIntoOnUiThread, which does the insert on the Swing
 * thread.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProgramTreeModelInsertUiClosure extends AroundClosure
{
  public ProgramTreeModelInsertUiClosure(Object[] closureState)
  {
    super(closureState);
  }

  public Object run(Object[] arguments)
  {
    Object[] state = this.state;
    ProgramTreeModel.insertNodeIntoOnUiThread((ProgramTreeModel)state[0], (MutableTreeNode)state[1], (MutableTreeNode)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
    return null;
  }
}
