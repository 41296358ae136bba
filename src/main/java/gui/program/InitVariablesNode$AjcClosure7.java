/*
 * Packages a deferred call to InitVariablesNode.setPrefersPersistentValue_aroundBody6 as an
 * AspectJ around closure; unlike the body wrapped by closure 15, this one also takes a Variable.
 */
package gui.program;

import com.ur.view.variables.core.Variable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InitVariablesNode$AjcClosure7
  extends AroundClosure
{
  public InitVariablesNode$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  // Invokes the woven method body with the captured arguments
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Takes the node, a Variable, a boxed boolean and the join point from the state array given to
    // the constructor, ignoring run's own args, and always returns null.
    InitVariablesNode.setPrefersPersistentValue_aroundBody6((InitVariablesNode)state[0], (Variable)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
