/*
 * Around-advice closure that unpacks its state array as node, type node and join point. It calls
 * UntilNode.setSelectedTypeNode_aroundBody2 with them and returns null, ignoring run's own args.
 */
package gui.program.until;

import com.ur.polyscope.program.nodes.until.types.UntilTypeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UntilNode$AjcClosure3 extends AroundClosure
{
  public UntilNode$AjcClosure3(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = super.state;
    UntilNode.setSelectedTypeNode_aroundBody2((UntilNode) state[0], (UntilTypeNode) state[1], (JoinPoint) state[2]);
    return null;
  }
}
