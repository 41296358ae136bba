/*
 * Packages a deferred call to InitVariablesNode.setVariableDescription_aroundBody4 as an AspectJ
 * around closure.
 */
package gui.program;

import com.ur.view.variables.core.Variable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitVariablesNode$AjcClosure5
  extends AroundClosure
{
  public InitVariablesNode$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  // Invokes the woven method body with the captured arguments
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Takes the node, a Variable, a String and the join point from the state array given to the
    // constructor, ignoring run's own args, and always returns null.
    InitVariablesNode.setVariableDescription_aroundBody4((InitVariablesNode)state[0], (Variable)state[1], (String)state[2], (JoinPoint)state[3]);
    return null;
  }
}
