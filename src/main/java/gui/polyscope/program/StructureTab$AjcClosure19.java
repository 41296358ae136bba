/*
 * An AspectJ AroundClosure for StructureTab.createAssignmentNodeWithVariable_aroundBody18. run
 * calls it with the tab and join point from state and hands back the body's result.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure19 extends AroundClosure {

	public StructureTab$AjcClosure19(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		return StructureTab.createAssignmentNodeWithVariable_aroundBody18((StructureTab) state[0],
				(JoinPoint) state[1]);
	}
}
