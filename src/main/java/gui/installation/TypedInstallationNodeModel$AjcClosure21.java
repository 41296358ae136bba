/*
 * AspectJ around-advice closure that runs the setDoubleArray body with the state saved at the join
 * point: model, key, double array and join point, in that order.
 */
package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypedInstallationNodeModel$AjcClosure21 extends AroundClosure {

	public TypedInstallationNodeModel$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		TypedInstallationNodeModel.
	
		 setDoubleArray_aroundBody20((TypedInstallationNodeModel) state[0], (java.lang.String) state[1], (double[]) state[2], (JoinPoint) state[3]);
		// The setter body returns nothing, so the advice gets null.
		return null;

	}
}
