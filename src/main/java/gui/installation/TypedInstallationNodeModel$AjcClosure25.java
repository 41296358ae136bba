/*
 * AspectJ around-advice closure that runs the remove body with the model, key and join point saved
 * in state, and passes its boolean result back to the advice.
 */
package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TypedInstallationNodeModel$AjcClosure25 extends AroundClosure {

	public TypedInstallationNodeModel$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// The primitive boolean result is boxed, because run must return an Object.
		return Conversions.booleanObject(TypedInstallationNodeModel.
	
		 remove_aroundBody24(	(TypedInstallationNodeModel) state[0], (java.lang.String) state[1], (JoinPoint) state[2]));
		

	}
}
