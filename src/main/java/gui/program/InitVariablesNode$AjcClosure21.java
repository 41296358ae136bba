/*
 * Packages a deferred call to InitVariablesNode.setInitVarEnabled_aroundBody20 as an AspectJ
 * around closure.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitVariablesNode$AjcClosure21
  extends AroundClosure
{
  public InitVariablesNode$AjcClosure21(Object[] args)
  {
    super(args);
  }
  
  // Invokes the woven method body with the captured arguments
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The state array holds only the node and the join point, and run's own args are ignored; it
    // always returns null.
    InitVariablesNode.setInitVarEnabled_aroundBody20((InitVariablesNode)state[0], (JoinPoint)state[1]);
    return null;
  }
}
