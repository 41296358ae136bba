/*
 * An AspectJ AroundClosure for StructureTab.createAndInsertMoveNode_aroundBody0. run ignores its
 * own args, calls the body with the tab and join point kept in state, and returns null.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure1 extends AroundClosure {

	public StructureTab$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		StructureTab.createAndInsertMoveNode_aroundBody0((StructureTab) state[0], (JoinPoint) state[1]);
		return null;
	}
}
