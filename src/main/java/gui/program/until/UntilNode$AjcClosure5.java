/*
 * Around-advice closure that unpacks its state array as node, program node type and join point. It
 * calls UntilNode.setProgramNodeType_aroundBody4 and returns null, ignoring run's args.
 */
package gui.program.until;

import com.ur.polyscope.program.nodes.ProgramNodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UntilNode$AjcClosure5 extends AroundClosure
{
  public UntilNode$AjcClosure5(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = super.state;
    UntilNode.setProgramNodeType_aroundBody4((UntilNode) state[0], (ProgramNodeType) state[1], (JoinPoint) state[2]);
    return null;
  }
}
