/*
 * Packages a deferred call to InitVariablesNode.setFavourite_aroundBody16 as an AspectJ around
 * closure.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InitVariablesNode$AjcClosure17
  extends AroundClosure
{
  public InitVariablesNode$AjcClosure17(Object[] args)
  {
    super(args);
  }
  
  // Invokes the woven method body with the captured arguments
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Takes the node, a boxed boolean and the join point from the state array given to the
    // constructor, ignoring run's own args, and always returns null.
    InitVariablesNode.setFavourite_aroundBody16((InitVariablesNode)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
