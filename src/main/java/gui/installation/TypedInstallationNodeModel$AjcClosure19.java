/*
 * AspectJ around-advice closure that runs the setFloatArray body with the state saved at the join
 * point: model, key, float array and join point, in that order.
 */
package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedInstallationNodeModel$AjcClosure19 extends AroundClosure {

	public TypedInstallationNodeModel$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		TypedInstallationNodeModel.
	
		 setFloatArray_aroundBody18((TypedInstallationNodeModel) state[0], (java.lang.String) state[1], (float[]) state[2], (JoinPoint) state[3]);
		// The setter body returns nothing, so the advice gets null.
		return null;

	}
}
