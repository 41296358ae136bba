/*
 * An AspectJ AroundClosure for StructureTab.moveSelectedNodeUp_aroundBody12. run calls it with the
 * tab and join point kept in state, then returns null.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class StructureTab$AjcClosure13 extends AroundClosure {

	public StructureTab$AjcClosure13(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		StructureTab.moveSelectedNodeUp_aroundBody12((StructureTab) state[0], (JoinPoint) state[1]);
		return null;
	}
}
