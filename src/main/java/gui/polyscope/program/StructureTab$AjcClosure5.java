/*
 * An AspectJ AroundClosure for StructureTab.createAndInsertWaypoint_aroundBody4. run ignores its
 * own args, calls the body with the tab and join point from state, and returns null.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure5 extends AroundClosure {

	public StructureTab$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		StructureTab.createAndInsertWaypoint_aroundBody4((StructureTab) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
