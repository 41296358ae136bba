/*
 * Around-advice closure that unpacks its state array as service, node, new type and join point, in
 * that order. It runs ToggleAllowChildrenService.setProgramNodeType_aroundBody0 with them, ignores
 * run's own args and returns null.
 */
package gui.program.until;

import com.ur.polyscope.program.nodes.ProgramNodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleAllowChildrenService$AjcClosure1 extends AroundClosure
{
  public ToggleAllowChildrenService$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = super.state;
    ToggleAllowChildrenService.setProgramNodeType_aroundBody0((ToggleAllowChildrenService) state[0], (UntilNode) state[1], (ProgramNodeType) state[2], (JoinPoint) state[3]);
    return null;
  }
}
