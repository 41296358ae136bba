/*
 * An AspectJ AroundClosure for StructureTab.createStackNodeWithVariable_aroundBody22. run calls it
 * with the tab and join point from state and hands back the body's result.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure23 extends AroundClosure {

	public StructureTab$AjcClosure23(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		return StructureTab.createStackNodeWithVariable_aroundBody22((StructureTab) state[0],
				(JoinPoint) state[1]);
	}
}
