/*
 * AspectJ around-advice closure that runs the setObject body with the model, key, value and join
 * point saved in state, in that order.
 */
package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedInstallationNodeModel$AjcClosure27 extends AroundClosure {

	public TypedInstallationNodeModel$AjcClosure27(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		TypedInstallationNodeModel.
	
		 setObject_aroundBody26((TypedInstallationNodeModel) state[0], (java.lang.String) state[1], state[2], (JoinPoint) state[3]);
		return null;

	}
}
