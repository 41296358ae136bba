/*
 * An AspectJ AroundClosure for StructureTab.createTimerNodeWithVariable_aroundBody20. run calls it
 * with the tab and join point from state and hands back the body's result.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure21 extends AroundClosure {

	public StructureTab$AjcClosure21(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		return StructureTab.createTimerNodeWithVariable_aroundBody20((StructureTab) state[0],
				(JoinPoint) state[1]);
	}
}
