/*
 * An AspectJ AroundClosure for StructureTab.createMoveNode_aroundBody2. run calls it with the tab
 * and join point from state and hands back its result.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure3 extends AroundClosure {

	public StructureTab$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		return StructureTab.createMoveNode_aroundBody2((StructureTab) state[0],
				(JoinPoint) state[1]);
	}
}
