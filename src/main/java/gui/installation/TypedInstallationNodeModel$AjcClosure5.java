/*
 * AspectJ around-advice closure that runs the setLong body with the state saved at the join point:
 * model, key, Long value and join point, in that order.
 */
package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedInstallationNodeModel$AjcClosure5 extends AroundClosure {

	public TypedInstallationNodeModel$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		TypedInstallationNodeModel.
		 setLong_aroundBody4((TypedInstallationNodeModel) state[0], (java.lang.String) state[1], (java.lang.Long) state[2], (JoinPoint) state[3]);
		// The setter body returns nothing, so the advice gets null.
		return null;

	}
}
